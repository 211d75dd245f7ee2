package com.quarivik.supercleaner.ui;

import android.content.Context;

import com.oh.app.modules.donepage.promote.DonePagePromoteActivity;

/** Brings the done page's promotion back to the front once the user has granted what it asked for. */
public final class PromoteListener implements EventTracker.Callback {
    public final DonePagePromoteActivity activity;
    public final EventTracker.Event event;

    public PromoteListener(DonePagePromoteActivity activity, EventTracker.Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(EventTracker.Event result) {
        Context context = activity;
        if (EventTracker.INSTANCE.check(context, event) == EventTracker.PermissionResult.GRANTED) {
            DonePagePromoteActivity.bringToFront(activity);
        }
    }
}
