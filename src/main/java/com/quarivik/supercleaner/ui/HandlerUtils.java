package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

/** Handler helpers: a listener without a handler of its own is called on the main thread. */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    /** The given handler, or one on the main looper when none is given. */
    public static Handler checkHandler(Handler handler) {
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
