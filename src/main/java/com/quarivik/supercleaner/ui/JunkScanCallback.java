/*
 * Receives junk-scan results through a clean-callback stub and forwards each AppJunkInfo to a
 * ResultListener. It posts to the dispatcher's handler when one is set and calls the listener
 * directly otherwise. Results are dropped once the dispatcher is cancelled or the options are
 * marked finished. Errors do not reach the listener; they run the onFinished runnable instead.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public final class JunkScanCallback extends ICleanCallback.CleanCallbackStub {
    public final CallbackDispatcher.ResultListener callback;
    public final CallbackDispatcher cleaner;
    public final CleanOptions config;
    public final Runnable onFinished;

    public JunkScanCallback(CallbackDispatcher callbackDispatcher, CleanOptions cleanOptions, CallbackDispatcher.ResultListener resultListener, Runnable runnable) {
        this.cleaner = callbackDispatcher;
        this.config = cleanOptions;
        this.callback = resultListener;
        this.onFinished = runnable;
    }

    /**
     * Both flags are read when the result arrives, so a result already posted to the handler is
     * still delivered even if cancellation happens before it runs.
     */
    public void onJunkInfo(final AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!this.cleaner.cancelled && !this.config.finished) {
            Handler handler = this.cleaner.callbackHandler;
            final CallbackDispatcher.ResultListener resultListener = this.callback;
            if (handler != null) {
                handler.post(new Runnable() {
                    public final void run() {
                        JunkScanCallback.deliverJunkInfo(resultListener, appJunkInfo);
                    }
                });
            } else {
                resultListener.onJunkInfo(appJunkInfo);
            }
        }
    }

    public void onError(CleanError cleanError) {
        this.onFinished.run();
    }

    public static final void deliverJunkInfo(CallbackDispatcher.ResultListener resultListener, AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultListener.onJunkInfo(appJunkInfo);
    }
}
