/*
 * Hides the end icon of the owner's layout as soon as the animation this listener is attached to
 * finishes.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final InputContainer owner;

    public EndIconAnimatorListener(InputContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.layout.setEndIconVisible(false);
    }
}
