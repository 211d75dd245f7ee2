package com.quarivik.supercleaner.ui;

// Asks the bound clean service to stop an APK scan.
public final class CleanServiceStub extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final FileTypeCallback.Stub scanCallback;

    public CleanServiceStub(FileTypeCallback.Stub scanCallback) {
        super(1);
        this.scanCallback = scanCallback;
    }

    public final void attach(RemoteCleanService service) {
        invoke(service);
    }

    @Override
    public Unit invoke(RemoteCleanService service) {
        if (service != null) {
            try {
                service.removeStateListener(scanCallback);
            } catch (Exception e) {
                // the service is gone, and the scan with it
            }
        }
        return Unit.INSTANCE;
    }
}
