package com.quarivik.supercleaner.ui;

import android.app.Activity;

/**
 * A full-screen ad shown over an activity (stand-in type: none is ever loaded).
 */
public interface ActivityAd extends AdEntry {
    void show(Activity activity);
}
