/*
 * Lifecycle observer whose callbacks each receive a HandleProvider, covering attach, detach,
 * create, pause, resume and destroy.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleObserver2 extends LifecycleObserver {
    void onAttach(HandleProvider holder);

    void onDetach(HandleProvider holder);

    void onCreate(HandleProvider holder);

    void onPause(HandleProvider holder);

    void onResume(HandleProvider holder);

    void onDestroy(HandleProvider holder);
}
