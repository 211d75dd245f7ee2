package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notifications (through androidx NotificationManagerCompat): report(id) removes the
 * notification that was clicked. The static methods are the usage log, written to logcat only.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    private final NotificationManagerCompat notifications;

    public EventReporter(Context context) {
        notifications = NotificationManagerCompat.from(context);
    }

    /** Removes the notification with this id. */
    public void report(int notificationId) {
        notifications.cancel(notificationId);
    }

    /** Whether the user lets the app post notifications. */
    public boolean shouldReport() {
        return notifications.areNotificationsEnabled();
    }

    /** Analytics stand-in: nothing to set up, nothing is sent. */
    public static void prepare() {
        Log.d(TAG, "prepare");
    }

    public static void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }
}
