/*
 * Deferred step of a shared-element transition. When run, it calls
 * FragmentHost.callSharedElementStartEnd with the start and end states, the transition map and a
 * false flag. If a target view was given, it then records that view's on-screen bounds into the
 * shared Rect.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

public class TransitionRunnable implements Runnable {
    public final ArrayMap transition;
    public final boolean isTransitioning;
    public final AnimatedViewHolder endState;
    public final Rect bounds;
    public final View targetView;
    public final TransitionHost container;
    public final AnimatedViewHolder startState;

    @Override
    public void run() {
        FragmentHost.callSharedElementStartEnd(this.startState, this.endState, this.isTransitioning, this.transition, false);
        if (this.targetView != null) {
            // Writes into the Rect passed in by the caller and returns nothing, so the caller
            // reads the bounds after this has run.
            this.container.getBoundsOnScreen(this.targetView, this.bounds);
        }
    }

    public TransitionRunnable(final AnimatedViewHolder startState, final AnimatedViewHolder endState, final boolean isTransitioning, final ArrayMap transition, final View targetView, final TransitionHost container, final Rect bounds) {
        this.startState = startState;
        this.endState = endState;
        this.isTransitioning = isTransitioning;
        this.transition = transition;
        this.targetView = targetView;
        this.container = container;
        this.bounds = bounds;
    }
}
