package com.quarivik.supercleaner.ui;

import android.util.Log;

/**
 * Stand-in for the analytics reporter: it sends nothing and writes its events to logcat.
 */
public final class StatsReporter {
    public static final StatsReporter INSTANCE = new StatsReporter();

    public final void report(String event) {
        Log.d("StatsReporter", event);
    }
}
