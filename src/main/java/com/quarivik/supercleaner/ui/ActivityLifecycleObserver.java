/*
 * Relays activity callbacks into counters kept on a shared ProcessLifecycleOwner: each created
 * activity gets the owner's initListener, and pause and stop events decrement its resumed and
 * started counts.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.os.Bundle;

/**
 * Counts paused and stopped activities to drive the process-wide lifecycle.
 */
public class ActivityLifecycleObserver extends ActivityCallbacksAdapter {

    public ActivityLifecycleObserver(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    public final ProcessLifecycleOwner owner;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.get(activity).listener = owner.initListener;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When the last resumed activity pauses, the owner's delayed runnable is scheduled 700 ms
        // later.
        if (--owner.resumedCount == 0) {
            owner.handler.postDelayed(owner.delayedStateRunnable, 700L);
        }
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // ON_STOP is dispatched only after a pause was dispatched and the started count reaches
        // zero.
        if (--owner.startedCount == 0 && owner.pauseDispatched) {
            owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            owner.stopDispatched = true;
        }
    }

}
