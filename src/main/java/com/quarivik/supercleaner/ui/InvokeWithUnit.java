package com.quarivik.supercleaner.ui;

public final class InvokeWithUnit extends Lambda implements Function0<Unit> {

    public final Function1<RemoteCleanService, Unit> function;

    public InvokeWithUnit(Function1<? super RemoteCleanService, Unit> function) {
        super(0);
        this.function = (Function1<RemoteCleanService, Unit>) function;
    }

    @Override
    public Object invoke() {
        this.function.invoke(UnitValue.INSTANCE);
        return Unit.INSTANCE;
    }

}
