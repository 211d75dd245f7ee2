/*
 * Drives the show animation of the view held in a ViewState: it makes the view visible and
 * announces it at start, then restores full opacity and releases the animator at the end.
 */
package com.quarivik.supercleaner.ui;

import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class ShowAnimationListener extends AnimationListenerBase {
    public final ViewState state;

    public ShowAnimationListener(ViewState state) {
        this.state = state;
    }

    @Override
    public void onAnimationStart(View view) {
        state.view.setVisibility(View.VISIBLE);
        state.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Insets are requested on the parent only when it is a View, because a root view's parent
        // can be a ViewParent that is not a View.
        if (state.view.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) state.view.getParent());
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // Restore full opacity and detach the finished animator.
        state.view.setAlpha(1);

        state.animator.setListener(null);
        state.animator = null;
    }
}
