package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.antivirus.view.SpinningView;

/** Keeps a SpinningView turning until it is told to finish, then leaves it idle. */
public final class SweepEndListener extends AnimatorListenerAdapter {
    public final SpinningView view;

    public SweepEndListener(SpinningView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.finishAnimator.isStarted() || view.strokeAlpha == 0) {
            view.idle = true;
            view.strokeAlpha = 255;
            view.invalidate();
        } else if (view.isAttachedToWindow()) {
            view.sweepAnimator.setStartDelay(0L);
            view.sweepAnimator.start();
        }
    }
}
