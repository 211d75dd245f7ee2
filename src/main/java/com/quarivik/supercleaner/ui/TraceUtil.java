package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in: writes the event to logcat. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void trace(String event) {
        Log.d("TraceUtil", event);
    }
}
