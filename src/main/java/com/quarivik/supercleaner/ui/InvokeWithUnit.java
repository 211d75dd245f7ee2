/*
 * Adapts an ActionCallback into a no-argument function: invoke passes UnitValue.INSTANCE to the
 * callback and returns Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public final class InvokeWithUnit extends Lambda implements Function0<Unit> {

    public final ActionCallback<RemoteCleanService, Unit> function;

    public InvokeWithUnit(ActionCallback<? super RemoteCleanService, Unit> function) {
        super(0);
        this.function = (ActionCallback<RemoteCleanService, Unit>) function;
    }

    @Override
    public Object invoke() {
        this.function.invoke(UnitValue.INSTANCE);
        return Unit.INSTANCE;
    }

}
