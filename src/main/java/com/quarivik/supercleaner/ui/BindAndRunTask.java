package com.quarivik.supercleaner.ui;

public final class BindAndRunTask extends Lambda implements Transform<RemoteCleanService, Unit>, ActionCallback {
    public final Runnable fallback;
    public final JunkScanCallback listener;

    @Override
    public Object transform(Object service) {
        RemoteCleanService remoteCleanService = (RemoteCleanService) service;
        if (remoteCleanService != null) {
            try {
                JunkScanCallback junkScanCallback = this.listener;
                if (junkScanCallback == null) {
                    throw null;
                }
                remoteCleanService.unregisterObserver(junkScanCallback);
                return Unit.INSTANCE;
            } catch (Exception unused) {
            }
        }
        this.fallback.run();
        return Unit.INSTANCE;
    }

    // Run by the pending call once the clean service is bound.
    @Override
    public Object invoke(Object service) {
        return transform(service);
    }

    public BindAndRunTask(Runnable runnable, JunkScanCallback junkScanCallback) {
        super(1);
        this.fallback = runnable;
        this.listener = junkScanCallback;
    }
}
