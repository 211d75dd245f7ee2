/*
 * Waits for the end of a pulse cycle's second hexagon animation, then starts either the next cycle
 * with step plus one or, from step 3 on, the exit animation.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StepAnimatorListener extends AnimatorListenerAdapter {
    public final int step;
    public final DonePagePreActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cycles 1, 2 and 3 run, so the exit follows the third.
        if (step >= 3) {
            DonePagePreActivity.startExitAnimation(activity);
        } else {
            DonePagePreActivity.runNextPulse(activity, step + 1);
        }

    }

    public StepAnimatorListener(int step, DonePagePreActivity activity) {
        this.step = step;
        this.activity = activity;
    }
}
