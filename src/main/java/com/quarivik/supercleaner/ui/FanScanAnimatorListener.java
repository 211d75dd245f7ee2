/*
 * Makes a fan scan view visible as soon as an animation using this listener starts. The end,
 * cancel and repeat callbacks only check that the animator is non-null, so the view stays visible
 * after the animation ends or is cancelled.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.view.View;

import com.oh.app.modules.junkclean.view.FanScanView;

public final class FanScanAnimatorListener implements Animator.AnimatorListener {

    public final FanScanView view;

    public FanScanAnimatorListener(final FanScanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Nothing hides the view here, so hiding it is up to the caller.
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
