/*
 * Receives storage results for one scan started by CacheCleaner and passes them to its
 * ResultCallback. Results that arrive after the cleaner is released, or after the scan's shared
 * done flag is set, are dropped. Each result is posted to the cleaner's callbackHandler when there
 * is one, and otherwise delivered on the calling thread.
 */
package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

public final class ScanCallback extends AppStorageCallback.AppStorageCallbackProxy {
    public final CacheCleaner cacheCleaner;
    public final CleanOptions options;
    public final CacheCleaner.ResultCallback callback;
    public final Runnable doneRunnable;

    public ScanCallback(CacheCleaner cacheCleaner, CleanOptions options, CacheCleaner.ResultCallback callback, Runnable doneRunnable) {
        this.cacheCleaner = cacheCleaner;
        this.options = options;
        this.callback = callback;
        this.doneRunnable = doneRunnable;
    }

    public static final void deliverScanned(CacheCleaner.ResultCallback callback, AppStorageInfo info) {
        Preconditions.checkNotNull(info, StringDecoder.decode(new byte[0], new byte[0]));
        callback.onScanned(info);
    }

    @Override
    public void onStorageInfo(AppStorageInfo appStorageInfo) {
        Preconditions.checkNotNull(appStorageInfo, StringDecoder.decode(new byte[0], new byte[0]));
        if (cacheCleaner.released || options.done) {
            return;
        }
        if (cacheCleaner.callbackHandler != null) {
            cacheCleaner.callbackHandler.post(() -> deliverScanned(callback, appStorageInfo));
        } else {
            callback.onScanned(appStorageInfo);
        }
    }

    @Override
    public void onError(CleanError error) {
        // The error ends the scan through the shared finish task; the ResultCallback receives no
        // error value, only onDone.
        doneRunnable.run();
    }
}
