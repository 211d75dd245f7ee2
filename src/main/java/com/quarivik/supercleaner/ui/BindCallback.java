/*
 * Action for the clean service that unregisters the scan callback when a service is present. If
 * there is no service, or the unregister call throws, it runs the fallback runnable instead.
 */
package com.quarivik.supercleaner.ui;

public final class BindCallback extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final Runnable runnable;
    public final ScanCallback scanCallback;

    public BindCallback(Runnable runnable, ScanCallback scanCallback) {
        super(1);
        this.runnable = runnable;
        this.scanCallback = scanCallback;
    }

    @Override
    public Unit invoke(RemoteCleanService remoteCleanService) {
        if (remoteCleanService != null) {
            try {
                remoteCleanService.unregisterCallback(scanCallback);
                return Unit.INSTANCE;
            } catch (Exception e) {
            }
        }
        // Reached only for a null service or a failed unregister call.
        runnable.run();
        return Unit.INSTANCE;
    }
}
