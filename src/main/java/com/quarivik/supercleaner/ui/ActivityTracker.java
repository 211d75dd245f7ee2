/*
 * Gives each activity one lazily created tracker holding its listener; weak keys drop the entry
 * once the activity is collected.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-activity record of the {@link LifecycleReporter.Initializer} that watches it.
 */
public final class ActivityTracker {
    public static final Map<Activity, ActivityTracker> trackers = new WeakHashMap<>();

    public LifecycleReporter.Initializer listener;

    public static ActivityTracker get(Activity activity) {
        // The map is not thread-safe, so the lookup and insert happen under one lock.
        synchronized (trackers) {
            ActivityTracker tracker = trackers.get(activity);
            if (tracker == null) {
                tracker = new ActivityTracker();
                trackers.put(activity, tracker);
            }
            return tracker;
        }
    }
}
