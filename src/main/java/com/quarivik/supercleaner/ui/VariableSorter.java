package com.quarivik.supercleaner.ui;

import android.util.Log;

/**
 * Flushes pending analytics before a recommendation is opened. Analytics are a stand-in here: it only
 * writes to logcat.
 */
public final class VariableSorter {
    public static void shutdown() {
        Log.d("VariableSorter", "flush analytics");
    }
}
