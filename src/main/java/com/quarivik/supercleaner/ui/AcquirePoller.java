package com.quarivik.supercleaner.ui;

import android.content.Context;

import java.util.Timer;

/** The accessibility guide's poll: the screen that waits, and the timer that checks while the user is in the settings. */
public final class AcquirePoller {
    public final Context context;
    public Timer timer;

    public AcquirePoller(Context context) {
        this.context = context;
    }
}
