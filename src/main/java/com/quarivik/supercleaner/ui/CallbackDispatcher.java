/*
 * Delivers a one-time finish notification to a result listener, either posted to a supplied
 * handler or called on the current thread. dispatchFinish checks the dispatcher's cancelled flag
 * and the options' finished flag, marks the options finished, clears pending work on the
 * main-looper handler and drops the stub before notifying.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.AppJunkInfo;

public final class CallbackDispatcher {

    public final Handler mainHandler;
    // Handler for the finish callback; null means the listener is called directly
    public final Handler callbackHandler;
    public boolean cancelled;
    public CleanCallback.CleanCallbackStub stub;

    public CallbackDispatcher(Handler handler, int flags) {
        // Only bit 0 of flags is read; for example flags 3 gives a mask of 1, so the passed
        // handler is ignored.
        int defaultMask = flags & 1;
        // With the default flag (1) the handler is left out, and the finish callback runs directly
        callbackHandler = defaultMask != 0 ? null : handler;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final void runFinish(ResultListener listener) {
        listener.onFinished();
    }

    public static final void runDirect(Runnable runnable) {
        Preconditions.checkNotNull(runnable, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        runnable.run();
    }

    public static final void dispatchFinish(CallbackDispatcher dispatcher, CleanOptions options, ResultListener listener) {
        Preconditions.checkNotNull(dispatcher
                , StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(options
                , StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!dispatcher.cancelled && !options.finished) {
            // Set before notifying so a second call with the same options returns without firing
            // the listener again.
            options.finished = true;
            dispatcher.mainHandler.removeCallbacksAndMessages(null);
            dispatcher.stub = null;
            Handler handler = dispatcher.callbackHandler;
            if (handler != null) {
                handler.post(() -> runFinish(listener));
            } else {
                listener.onFinished();
            }
        }
    }

    public interface ResultListener {
        void onJunkInfo(AppJunkInfo info);

        void onFinished();
    }
}
