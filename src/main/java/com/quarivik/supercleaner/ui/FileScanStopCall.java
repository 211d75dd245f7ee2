package com.quarivik.supercleaner.ui;

// Asks the bound clean service to stop a space scan.
public final class FileScanStopCall extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final FileTypeCallback.Stub task;

    public FileScanStopCall(FileTypeCallback.Stub task) {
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
                service.bindWatcher(task);
            } catch (Exception e) {
                // the service is gone, and the scan with it
            }
        }
        return Unit.INSTANCE;
    }
}
