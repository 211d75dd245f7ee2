/*
 * Moves an AppBarLayout while a ValueAnimator runs, pushing each frame's animated value into the
 * app bar behavior as the header offset inside its CoordinatorLayout.
 */
package com.quarivik.supercleaner.ui;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;


    public AppBarOffsetListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout,
                                AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes getAnimatedValue, so the animator must emit Integers; an animator of
        // floats would throw ClassCastException here.
        behavior.setHeaderTopBottomOffset(coordinatorLayout, appBarLayout,
                (int) animation.getAnimatedValue());
    }
}
