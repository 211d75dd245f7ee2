/*
 * Drives the repeat of a two-phase icon animation. When the exit set ends, it advances a shared
 * counter and either restarts the entry set for the next bitmap or tells the owning view's
 * callback that every cycle is done.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import com.quarivik.supercleaner.ui.CheckInCounter;

import java.util.List;

public final class LoopListener extends AnimatorListenerAdapter {
    public final CheckInCounter counter;
    public final List<Bitmap> bitmaps;
    public final AnimatorSet animatorSet;
    public final OptimizeBottomView view;

    @Override
    public void onAnimationEnd(Animator animation) {
        CheckInCounter current = this.counter;
        // The increment must come before the restart, because the entry set's start listener reads
        // the bitmap at this same counter.
        ++current.count;
        if (this.counter.count < this.bitmaps.size()) {
            this.animatorSet.start();
        } else {
            OptimizeBottomView.AnimationCallback callback = this.view.listener;
            if (callback != null) {
                callback.onAnimationsComplete();
            }
        }

    }

    public LoopListener(CheckInCounter counter, List<Bitmap> bitmaps, AnimatorSet animatorSet, OptimizeBottomView view) {
        this.counter = counter;
        this.bitmaps = bitmaps;
        this.animatorSet = animatorSet;
        this.view = view;
    }
}
