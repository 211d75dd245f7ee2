package com.quarivik.supercleaner.ui;

import android.os.Handler;

public class ProcessLifecycleOwner implements HandleOwner {
    public int startedCount = 0;
    public int resumedCount = 0;
    public boolean pauseDispatched = true;
    public boolean stopDispatched = true;
    public final HandleRegistry lifecycleRegistry = new HandleRegistry(this);
    // dispatches the pending pause and stop events once nothing is resumed or started
    public Runnable delayedStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                pauseDispatched = true;
                lifecycleRegistry.handleLifecycleEvent(Handle.ActionType.ON_PAUSE);
            }
            if (startedCount == 0 && pauseDispatched) {
                lifecycleRegistry.handleLifecycleEvent(Handle.ActionType.ON_STOP);
                stopDispatched = true;
            }
        }
    };
    public LifecycleReporter.Initializer initListener = new LifecycleReporter.Initializer() {};


    public static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    public Handler handler;

    // this method will provide the lifecycle
    @Override
    public Handle getHandle() {
        return this.lifecycleRegistry;
    }
}
