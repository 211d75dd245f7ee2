package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in for the antivirus content screen: writes the events to logcat. */
public final class ContentTrackerA {
    public static final ContentTrackerA INSTANCE = new ContentTrackerA();
    private static final String TAG = "ContentTrackerA";

    private ContentTrackerA() {
    }

    public void logButtonClicked(String event) {
        Log.d(TAG, "button clicked " + event);
    }

    public void logCloseClicked(String event) {
        Log.d(TAG, "close clicked " + event);
    }

    public void logDestroyed(String event) {
        Log.d(TAG, "destroyed " + event);
    }
}
