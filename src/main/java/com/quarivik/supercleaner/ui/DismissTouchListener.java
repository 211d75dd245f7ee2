/*
 * Closes the permission guide when its screen is touched. Each touch is handed to
 * PermissionGuideActivity.handleTouchDismiss along with the activity.
 */
package com.quarivik.supercleaner.ui;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.permission.PermissionGuideActivity;

/**
 * A touch anywhere on the permission guide closes it.
 */
public final class DismissTouchListener implements View.OnTouchListener {
    public final PermissionGuideActivity activity;

    public DismissTouchListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The return value tells Android whether the touch was consumed; it comes straight from
        // handleTouchDismiss.
        return PermissionGuideActivity.handleTouchDismiss(activity, view, event);
    }
}
