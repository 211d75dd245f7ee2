/*
 * A no-argument callback whose invocation does nothing but return Unit.INSTANCE; the shared
 * INSTANCE can be reused.
 */
package com.quarivik.supercleaner.ui;

/**
 * Start-up action of the app's side process.
 */
public final class SecondaryServiceAction extends Lambda implements Callback<Unit> {
    public static final SecondaryServiceAction INSTANCE = new SecondaryServiceAction();

    public SecondaryServiceAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
