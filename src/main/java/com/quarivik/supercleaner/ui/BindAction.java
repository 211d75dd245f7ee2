/*
 * Runs once the clean service is available: it registers the request's CleanCallback under the
 * tag, and runs the failure runnable if the service is null or registration throws.
 */
package com.quarivik.supercleaner.ui;

public final class BindAction extends LambdaBase implements ActionCallback {
    public final Runnable runnable;
    public final String tag;
    public final CleanCallback callback;

    @Override
    public Object invoke(Object service) {
        RemoteCleanService RemoteCleanService = (RemoteCleanService)service;
        if(RemoteCleanService != null) {
            try {
                RemoteCleanService.registerCallbackWithTag(this.tag, this.callback);
                return Unit.INSTANCE;
            }
            catch(Exception e) {
            }
        }

        // Reached only when the service is null or registration threw, so the request ends as a
        // failure.
        this.runnable.run();
        return Unit.INSTANCE;
    }

    public BindAction(Runnable runnable, String tag, CleanCallback callback) {
        super(1);
        this.runnable = runnable;
        this.tag = tag;
        this.callback = callback;
    }
}
