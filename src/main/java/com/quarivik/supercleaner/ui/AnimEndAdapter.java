package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs a callback once an animation has ended (not when it was canceled). */
public final class AnimEndAdapter extends AnimatorListenerAdapter {
    public final Callback<Unit> callback;
    private boolean canceled;

    public AnimEndAdapter(Callback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            callback.invoke();
        }
    }
}
