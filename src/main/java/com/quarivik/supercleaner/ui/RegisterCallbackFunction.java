/*
 * One-argument function that registers the stored clean callback on the RemoteCleanService it is
 * invoked with. A null service is ignored, any exception from registering is swallowed, and Unit
 * is returned in every case.
 */
package com.quarivik.supercleaner.ui;

public final class RegisterCallbackFunction extends Lambda implements ActionCallback {
    public final ICleanCallback.CleanCallbackStub callback;

    public RegisterCallbackFunction(ICleanCallback.CleanCallbackStub cleanCallbackStub) {
        super(1);
        this.callback = cleanCallbackStub;
    }

    @Override
    public Object invoke(Object service) {
        // The cast sits outside the try block. A non-null argument of another type therefore
        // throws ClassCastException to the caller.
        RemoteCleanService remoteCleanService = (RemoteCleanService) service;
        if (remoteCleanService != null) {
            try {
                if (this.callback == null) {
                    throw new NullPointerException();
                }
                remoteCleanService.registerCallback(this.callback);
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
