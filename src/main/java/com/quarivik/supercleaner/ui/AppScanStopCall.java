package com.quarivik.supercleaner.ui;

// Asks the bound clean service to stop an app storage scan.
public final class AppScanStopCall extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final AppStorageCallback.AppStorageCallbackProxy task;

    public AppScanStopCall(AppStorageCallback.AppStorageCallbackProxy task) {
        super(1);
        this.task = task;
    }

    public final void execute(RemoteCleanService service) {
        invoke(service);
    }

    @Override
    public Unit invoke(RemoteCleanService service) {
        if (service != null) {
            try {
                service.registerObserver(task);
            } catch (Exception e) {
                // the service is gone, and the scan with it
            }
        }
        return Unit.INSTANCE;
    }
}
