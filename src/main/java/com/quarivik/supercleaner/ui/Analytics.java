package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in: the events are written to logcat, nothing is sent. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.d("Analytics", "event " + event);
    }
}
