package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Analytics stand-in for the Wx clean prompt: the events go to logcat. */
public final class WxCleanReporter {
    public static final WxCleanReporter INSTANCE = new WxCleanReporter();
    private static final String TAG = "WxCleanReporter";

    private WxCleanReporter() {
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
