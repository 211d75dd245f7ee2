package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Run each second by a done-page promotion's timer: checks whether the permission the promotion asked for has been
 * granted and, once it is, stops the timer and tells the promotion's listener. Gives up after two minutes.
 */
public final class PollTask extends TimerTask {
    public static final int MAX_POLLS = 120;

    public final PromoteItem item;

    public PollTask(PromoteItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.count++;
        boolean granted = EventTracker.INSTANCE.check(AppContext.context, item.event) == EventTracker.PermissionResult.GRANTED;
        if (!granted && item.count < MAX_POLLS) {
            return;
        }
        Timer timer = item.timer;
        if (timer != null) {
            timer.cancel();
        }
        item.timer = null;
        if (granted) {
            new Handler(Looper.getMainLooper()).post(() -> item.listener.onResult(item.event));
        }
    }
}
