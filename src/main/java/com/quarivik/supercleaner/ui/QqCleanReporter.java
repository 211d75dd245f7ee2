package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in for the Qq clean prompt: the events go to logcat. */
public final class QqCleanReporter {
    public static final QqCleanReporter INSTANCE = new QqCleanReporter();
    private static final String TAG = "QqCleanReporter";

    private QqCleanReporter() {
    }

    public void reportConfirm(String event) {
        Log.d(TAG, "confirm " + event);
    }

    public void reportClose(String event) {
        Log.d(TAG, "close " + event);
    }

    public void reportDestroy(String event) {
        Log.d(TAG, "destroy " + event);
    }
}
