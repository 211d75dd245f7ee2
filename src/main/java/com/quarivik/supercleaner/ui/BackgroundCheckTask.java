package com.quarivik.supercleaner.ui;

/**
 * Runs a while after the app's last screen stopped: if the app is still in the background, the
 * {@link ForegroundTracker} announces it.
 */
public final class BackgroundCheckTask implements Runnable {
    public final ForegroundTracker tracker;

    public BackgroundCheckTask(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ForegroundTracker.sendBroadcastIfBackground(tracker);
    }
}
