package com.quarivik.supercleaner.ui;

import java.util.Timer;

/** A permission the done page asks for, with the timer that polls (each second) whether it is granted. */
public final class PromoteItem {
    public final EventTracker.Event event;
    public final PromoteListener listener;
    public Timer timer;
    public int count;

    public PromoteItem(EventTracker.Event event, PromoteListener listener) {
        this.event = event;
        this.listener = listener;
    }
}
