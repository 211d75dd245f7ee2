package com.quarivik.supercleaner.ui;

import com.oh.app.common.PermissionAcquireActivity;

import java.util.Iterator;

/**
 * After one permission of the acquire screen is answered: asks for the next one, or, when none is left,
 * brings the acquire screen back to the front.
 */
public final class RequestNextCallback implements EventTracker.Callback {
    public final Iterator iterator;
    public final PermissionAcquireActivity activity;

    public RequestNextCallback(Iterator iterator, PermissionAcquireActivity activity) {
        this.iterator = iterator;
        this.activity = activity;
    }

    @Override
    public void onResult(EventTracker.Event event) {
        if (iterator.hasNext()) {
            PermissionAcquireActivity.requestNext(activity, iterator);
        } else {
            PermissionAcquireActivity.bringToFront(activity);
        }
    }
}
