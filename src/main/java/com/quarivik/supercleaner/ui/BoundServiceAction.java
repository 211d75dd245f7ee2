package com.quarivik.supercleaner.ui;

/** Runs an action on the clean service once it is bound. */
public final class BoundServiceAction extends Lambda implements Function0<Unit> {

    public final ActionCallback<RemoteCleanService, Unit> action;

    public BoundServiceAction(ActionCallback<? super RemoteCleanService, Unit> action) {
        super(0);
        this.action = (ActionCallback<RemoteCleanService, Unit>) action;
    }

    @Override
    public Object invoke() {
        action.invoke(UnitValue.INSTANCE);
        return Unit.INSTANCE;
    }
}
