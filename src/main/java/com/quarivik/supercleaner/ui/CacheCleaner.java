/*
 * Runs one cache scan at a time through the clean service and ends it at most once.
 * scanWithTimeout builds a CleanOptions whose done flag is shared, a finish task and a
 * ScanCallback. The finish task is reached by a scan error, by BindCallback when it cannot use the
 * service, or by a 30-second timer on the main looper. finishScan sets done, cancels the timer and
 * clears pendingCallback so a new scan may start. clearAll and cleanPath send one-off actions down
 * the same scanWith path.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;

public final class CacheCleaner {
    public final Handler callbackHandler;
    public final Handler mainHandler;
    /**
     * Non-null while a scan is running; finishScan resets it to null.
     */
    public AppStorageCallback.AppStorageCallbackProxy pendingCallback;
    public boolean released;

    public interface ResultCallback {
        void onScanned(AppStorageInfo info);

        void onDone();
    }

    public CacheCleaner(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void scanWithTimeout(ResultCallback callback) {
        // Calls made after release, or while a scan is pending, are ignored, so only one
        // ScanCallback is active at a time.
        if (released || pendingCallback != null)
            return;
        CleanOptions options = new CleanOptions();
        Runnable finishTask = () -> finishScan(CacheCleaner.this, options, callback);
        ScanCallback scanCallback = new ScanCallback(CacheCleaner.this, options, callback, finishTask);
        pendingCallback = scanCallback;
        scanWith(new BindCallback(finishTask, scanCallback));
        // After 30000 ms the finish task runs even if the service never reports; finishScan
        // removes this post when the scan ends earlier.
        mainHandler.postDelayed(() -> runTask(finishTask), 30000L);
    }

    public final void clearAll() {
        scanWith(CancelAction.instance);
    }

    public final void cleanPath(String path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[0], new byte[0]));
        scanWith(new PathAction(path));
    }

    // Runs the action on the bound clean service, binding the service first when it is not connected yet.
    private static void scanWith(ActionCallback<RemoteCleanService, Unit> action) {
        Preconditions.checkNotNull(action, StringDecoder.decode(new byte[0], new byte[0]));
        RemoteCleanService service = CleanServiceClient.service;
        if (service != null) {
            // Already connected: the action runs at once on the calling thread.
            action.invoke(service);
        } else {
            // Not connected: each call wraps the action and binds with a new
            // CleanServiceConnection.
            BoundServiceAction boundAction = new BoundServiceAction(action);
            Context context = AppContext.context;
            Preconditions.checkExpressionNotNull(context, StringDecoder.decode(new byte[0], new byte[0]));
            Intent intent = new Intent(context, CleanService.class);
            Context bindContext = AppContext.context;
            Preconditions.checkExpressionNotNull(bindContext, StringDecoder.decode(new byte[0], new byte[0]));
            bindContext.bindService(intent, new CleanServiceConnection(boundAction), 1);
        }
    }

    public static final void runTask(Runnable runnable) {
        Preconditions.checkNotNull(runnable, StringDecoder.decode(new byte[0], new byte[0]));
        runnable.run();
    }

    public static final void notifyDone(ResultCallback callback) {
        callback.onDone();
    }

    public static final void finishScan(CacheCleaner cacheCleaner, CleanOptions options, ResultCallback callback) {
        Preconditions.checkNotNull(cacheCleaner, StringDecoder.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNull(options, StringDecoder.decode(new byte[0], new byte[0]));
        // The done flag is shared with ScanCallback, so a second trigger (the timer after an
        // error, or an error after the timer) returns here.
        if (cacheCleaner.released || options.done) {
            return;
        }
        options.done = true;
        // Removes every pending post on mainHandler, which cancels the 30-second timeout.
        cacheCleaner.mainHandler.removeCallbacksAndMessages(null);
        cacheCleaner.pendingCallback = null;
        // With a handler, onDone is delivered on that handler's thread; without one, it runs
        // directly on the thread that finished the scan, such as the main thread for the timeout.
        if (cacheCleaner.callbackHandler != null) {
            cacheCleaner.callbackHandler.post(() -> notifyDone(callback));
        } else {
            callback.onDone();
        }
    }
}
