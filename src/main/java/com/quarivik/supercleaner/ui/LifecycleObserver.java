package com.quarivik.supercleaner.ui;

/**
 * Told when the screen it is attached to starts, stops and is destroyed.
 */
public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
