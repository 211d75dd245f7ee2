/*
 * Animation listener that, once an animation ends, posts work to the container that ends the
 * child's view transition and then reports the effect complete. Start and repeat events are
 * ignored.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewTransitionListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View child;
    public final EffectsController.EffectInfo callback;

    public ViewTransitionListener(EffectsController transition, ViewGroup container, View child,
                                  EffectsController.EffectInfo callback) {
        this.container = container;
        this.child = child;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the cleanup on the container's thread after this end callback has returned,
        // not inside it.
        container.post(new Runnable() {
            @Override
            public void run() {
                // The transition is ended first, so the container has finished with the child
                // before the effect is reported complete.
                container.endViewTransition(child);
                callback.complete();
            }
        });
    }

    @Override public void onAnimationStart(Animation animation) { }

    @Override public void onAnimationRepeat(Animation animation) { }
}
