package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in: the events are written to logcat, nothing is sent. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String event) {
        Log.d("EventLogger", "event " + event);
    }

    public static void log(String event) {
        logEvent(event);
    }
}
