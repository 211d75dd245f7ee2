package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in: writes the event to logcat. */
public final class Tracer {
    private Tracer() {
    }

    public static void trace(String event) {
        Log.d("Tracer", event);
    }
}
