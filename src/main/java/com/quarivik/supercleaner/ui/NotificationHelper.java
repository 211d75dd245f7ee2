/*
 * Wraps a NotificationManagerCompat made from the given context; cancel removes one of this app's
 * notifications by its id.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Removes the app's notifications by id. */
public final class NotificationHelper {

    private final NotificationManagerCompat manager;

    public NotificationHelper(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    /**
     * Cancels only a notification that was posted with this id and no tag.
     */
    public void cancel(int id) {
        manager.cancel(id);
    }
}
