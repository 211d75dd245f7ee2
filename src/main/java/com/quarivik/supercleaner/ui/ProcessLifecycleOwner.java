/*
 * A single INSTANCE exposes lifecycleRegistry as its Lifecycle. delayedStateRunnable turns zero
 * resumed and started counts into ON_PAUSE and ON_STOP events.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.Lifecycle;
import android.os.Handler;

public class ProcessLifecycleOwner implements HandleProvider {
    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * Both flags start true, so at creation neither pause nor stop counts as pending.
     */
    public boolean pauseDispatched = true;
    public boolean stopDispatched = true;
    public final HandleRegistry lifecycleRegistry = new HandleRegistry(this);
    // dispatches the pending pause and stop events once nothing is resumed or started
    public Runnable delayedStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                pauseDispatched = true;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            // ON_STOP requires pauseDispatched, so here it never precedes ON_PAUSE. For example,
            // resumedCount 0 with startedCount 1 sends only ON_PAUSE. Counts are read when the
            // runnable runs, not when it is posted.
            if (startedCount == 0 && pauseDispatched) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                stopDispatched = true;
            }
        }
    };
    public LifecycleReporter.Initializer initListener = new LifecycleReporter.Initializer() {};


    public static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    public Handler handler;

    // this method will provide the lifecycle
    @Override
    public Lifecycle getHandle() {
        return this.lifecycleRegistry;
    }
}
