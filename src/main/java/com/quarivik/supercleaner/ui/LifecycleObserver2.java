package com.quarivik.supercleaner.ui;

public interface LifecycleObserver2 extends BaseObserver {
    void onAttach(HandleProvider holder);

    void onDetach(HandleProvider holder);

    void onCreate(HandleProvider holder);

    void onPause(HandleProvider holder);

    void onResume(HandleProvider holder);

    void onDestroy(HandleProvider holder);
}
