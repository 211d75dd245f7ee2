package com.quarivik.supercleaner.ui;

import android.app.Activity;

/**
 * An ad that reports back when it closes (stand-in type: none is ever loaded).
 */
public interface CallbackAd extends AdEntry {
    void show(Activity activity, AdCloseCallback callback);

    interface AdCloseCallback {
        void onAdClosed();
    }
}
