package com.quarivik.supercleaner.ui;

/**
 * A no-op implementation of {@link LifecycleObserver}.
 */
public class NoOpLifecycleObserver implements LifecycleObserver {
    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
