package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Run by a timer while the user is in the system settings:
 * <ul>
 * <li>for a done-page promotion (each second): checks whether the permission it asked for has been granted and, once
 * it is, stops the timer and tells the promotion's listener. Gives up after two minutes;</li>
 * <li>for the accessibility guide (every 300 ms): checks whether the app's accessibility service is on and, once it
 * is, stops the timer and runs the guide's action on the main thread.</li>
 * </ul>
 */
public final class PollTask extends TimerTask {
    public static final int MAX_POLLS = 120;

    public final PromoteItem item;
    public final AcquirePoller poller;
    public final Invokable<?> action;

    public PollTask(PromoteItem item) {
        this.item = item;
        this.poller = null;
        this.action = null;
    }

    public PollTask(AcquirePoller poller, Invokable<?> action) {
        this.item = null;
        this.poller = poller;
        this.action = action;
    }

    @Override
    public void run() {
        if (poller != null) {
            if (!CollectionUtils.hasAccess()) {
                return;
            }
            Timer timer = poller.timer;
            if (timer != null) {
                timer.cancel();
            }
            poller.timer = null;
            new Handler(Looper.getMainLooper()).post(action::invoke);
            return;
        }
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
