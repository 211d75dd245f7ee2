/*
 * Holds a LinearLayoutManager and supplies shared match-parent layout params with zero margins. It
 * also offers a recursive test of whether any view in a hierarchy is in the middle of a
 * LayoutTransition change.
 */
package com.quarivik.supercleaner.ui;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutTransitionChecker {

    /**
     * A single shared instance, so any change made to it is seen by every user.
     */
    public static final ViewGroup.MarginLayoutParams ZERO_MARGINS =
            new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

    static {
        ZERO_MARGINS.setMargins(0, 0, 0, 0);
    }

    public LinearLayoutManager layoutManager;

    public LayoutTransitionChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Depth-first walk that stops at the first ViewGroup whose transition reports
     * isChangingLayout. Plain views and groups without a transition contribute false. Example: a
     * group with no transition whose third child is changing returns true after checking the first
     * two children.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            LayoutTransition transition = vg.getLayoutTransition();
            if ((transition != null) && transition.isChangingLayout()) {
                return true;
            }

            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(vg.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

}
