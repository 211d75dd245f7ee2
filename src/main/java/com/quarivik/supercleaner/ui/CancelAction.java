/*
 * Stateless shared action that asks the clean service to cancel all work. A null service is
 * skipped and a thrown exception is printed, so invoke always returns Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public final class CancelAction extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public static final CancelAction instance = new CancelAction();

    @Override
    public Unit invoke(RemoteCleanService remoteCleanService) {
        if (remoteCleanService != null) try {
            remoteCleanService.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public CancelAction() {
        super(1);
    }
}
