/*
 * Sends a junk request to a remote clean service and reports the outcome to a CleanListener,
 * binding the service first when none is held. requestClean builds a per-request CleanOptions, a
 * CleanCallback that receives results, and one failure runnable. The bind action, the error path
 * and a 60-second timeout on the main-thread handler all share that runnable. completeOnce uses
 * the completed flag so only the first failure path to run notifies the listener. Listener calls
 * go through callbackHandler when one exists, otherwise they run on the calling thread.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;

public final class AppJunkCleaner {
    public interface CleanListener {
        void onFailure();

        void onSuccess(AppJunkInfo appJunkInfo);
    }

    public static final String FIRST_TEXT;
    public static final String SECOND_TEXT;
    public static final String THIRD_TEXT;
    public static final String FOURTH_TEXT;
    public static final String FIFTH_TEXT;

    static {
        FIRST_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        SECOND_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        THIRD_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        FOURTH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        FIFTH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Handler on the main looper that carries the request timeout; completeOnce empties it.
     */
    public final Handler			mainHandler;
    /**
     * When non-null, listener callbacks are posted here; when null they run on whichever thread
     * produced the result.
     */
    public final Handler			callbackHandler;
    /**
     * Callback of the request in flight; while it is set, requestClean ignores new requests.
     */
    public ICleanCallback.CleanCallbackStub		pendingCallback;
    /**
     * While true, requestClean, completeOnce and CleanCallback.onJunkInfo all return without doing
     * anything.
     */
    public boolean			cancelled;

    /**
     * Used by the timeout to run the failure runnable on the main thread after a null check.
     */
    public static final void runSafely(Runnable runnable) {
        Preconditions.checkNotNull(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}));
        runnable.run();
    }

    // Finishes a request only once, whether by error, timeout or completion.
    public static final void completeOnce(AppJunkCleaner cleaner, CleanOptions cleanOptions, CleanListener cleanListener) {
        Preconditions.checkNotNull(cleaner, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(cleanOptions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A later failure path, such as the timeout firing after an error, finds completed already
        // set and stops here.
        if(cleaner.cancelled || cleanOptions.completed) {
            return;
        }

        cleanOptions.completed = true;
        // Removing every main-handler message drops the pending 60-second timeout, so it cannot
        // fire after this failure.
        cleaner.mainHandler.removeCallbacksAndMessages(null);
        cleaner.pendingCallback = null;
        Handler h = cleaner.callbackHandler;
        if(h != null) {
            h.post(() -> notifyFailure(cleanListener));
        }
        else {
            cleanListener.onFailure();
        }
    }

    public static final void notifyFailure(CleanListener cleanListener) {
        cleanListener.onFailure();
    }

    public AppJunkCleaner(Handler callbackHandler) {
        super();
        this.callbackHandler = callbackHandler;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This constructor leaves callbackHandler null, so listeners are invoked directly on the
     * reporting thread.
     */
    public AppJunkCleaner(Handler callbackHandler, int flags) {
        int defaultMask = flags & 1;
        this.callbackHandler = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns silently when cancelled, when the listener is null, or when a request is already
     * pending.
     */
    public final void requestClean(String tag, CleanListener cleanListener) {
        if(this.cancelled) {
            return;
        }
        if(cleanListener == null) {
            return;
        }

        if(this.pendingCallback != null) return;

        // Each request gets its own CleanOptions, so its completed flag guards only this request.
        CleanOptions cleanOptions = new CleanOptions();
        Runnable runnable = new Runnable() {
            public void run() {
                completeOnce(AppJunkCleaner.this, cleanOptions, cleanListener);
            }
        };
        CleanCallback cleanCallback = new CleanCallback(this, cleanOptions, cleanListener, runnable);
        this.pendingCallback = cleanCallback;
        BindAction callback = new BindAction(runnable, tag, cleanCallback);
        Preconditions.checkNotNull(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If a service instance is already held, the bind action runs at once; otherwise
        // bindService with flag 1 (Context.BIND_AUTO_CREATE) connects first.
        RemoteCleanService service = UnitValue.service;
        ActionCallback action = callback;
        if(service != null) {
            action.invoke(service);
        }
        else {
            // Bind the clean service first; the action runs once it is connected.
            InvokeWithUnit pending = new InvokeWithUnit(action);
            Context context = AppContext.context;
            Preconditions.requireNonNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent(context, CleanService.class);
            Context bindContext = AppContext.context;
            Preconditions.requireNonNull(bindContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bindContext.bindService(intent, new CleanServiceConnection(pending), 1);
        }

        // After 60000 ms (60 s) the failure runnable runs, unless completeOnce has already cleared
        // this handler.
        this.mainHandler.postDelayed(new Runnable() {
            public void run() {
                runSafely(runnable);
            }
        }, 60000L);
    }
}
