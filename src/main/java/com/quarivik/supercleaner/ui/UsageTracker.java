package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in: usage events are written to logcat, nothing is sent. */
public final class UsageTracker {

    private static final String TAG = "UsageTracker";

    private UsageTracker() {
    }

    public static void trace(String event) {
        Log.d(TAG, event);
    }
}
