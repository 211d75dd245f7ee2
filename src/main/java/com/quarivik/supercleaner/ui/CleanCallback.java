/*
 * Receives results from the clean service for one request and forwards them to that request's
 * listener. Errors go to the shared failure runnable. Junk info is delivered as a success unless
 * the cleaner was cancelled or the request has already completed. Delivery goes through
 * callbackHandler when one is set.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public final class CleanCallback extends ICleanCallback.CleanCallbackStub {
    public final AppJunkCleaner cleaner;
    public final CleanOptions options;
    public final AppJunkCleaner.CleanListener listener;
    public final Runnable runnable;

    public CleanCallback(AppJunkCleaner cleaner, CleanOptions cleanOptions, AppJunkCleaner.CleanListener cleanListener, Runnable runnable) {
        super();
        this.cleaner = cleaner;
        this.options = cleanOptions;
        this.listener = cleanListener;
        this.runnable = runnable;
    }

    @Override
    public void onError(CleanError error) {
        // Going through the failure runnable lets errors share completeOnce's once-only guard with
        // the timeout.
        this.runnable.run();
    }

    @Override
	public void onJunkInfo(AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppJunkCleaner cleaner = this.cleaner;
        if(cleaner.cancelled) {
            return;
        }

        // completed is set only by a failure path (error or timeout), so results that arrive after
        // that are dropped.
        if(this.options.completed) {
            return;
        }

        Handler h = cleaner.callbackHandler;
        AppJunkCleaner.CleanListener cleanListener = this.listener;
        if(h != null) {
            // Posting moves onSuccess onto the handler's thread; without a handler it runs on the
            // thread that called onJunkInfo.
            h.post(() -> notifySuccess(cleanListener, appJunkInfo));
        }
        else {
            cleanListener.onSuccess(appJunkInfo);
        }
	}

    public static final void notifySuccess(AppJunkCleaner.CleanListener cleanListener, AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cleanListener.onSuccess(appJunkInfo);
    }
}
