package com.quarivik.supercleaner.ui;

// Asks the bound clean service to start a space scan; when the service fails the scan ends at once.
public final class FileScanStartCall extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final Runnable finish;
    public final FileScanTask task;

    public FileScanStartCall(Runnable finish, FileScanTask task) {
        super(1);
        this.finish = finish;
        this.task = task;
    }

    public final void execute(RemoteCleanService service) {
        invoke(service);
    }

    @Override
    public Unit invoke(RemoteCleanService service) {
        if (service != null) {
            try {
                service.removeClient(task);
                return Unit.INSTANCE;
            } catch (Exception e) {
                // reported as the end of the scan below
            }
        }
        finish.run();
        return Unit.INSTANCE;
    }
}
