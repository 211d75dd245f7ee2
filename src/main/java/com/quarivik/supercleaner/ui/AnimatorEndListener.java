/*
 * Adapts an Animator to CancelSignal.AnimationCallback, so calling finish() jumps the wrapped
 * animator straight to its end state.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;

public class AnimatorEndListener implements CancelSignal.AnimationCallback {
    public final Animator animator;

    public AnimatorEndListener(AnimatorCompat animatorCompat, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void finish() {
        this.animator.end();
    }
}
