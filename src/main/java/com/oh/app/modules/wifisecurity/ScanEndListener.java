package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** When the Wi-Fi scan's progress is full, fades the scan screen out (which then opens the result). */
public final class ScanEndListener extends AnimatorListenerAdapter {
    public final ValueAnimator fadeOutAnimator;

    public ScanEndListener(ValueAnimator fadeOutAnimator) {
        this.fadeOutAnimator = fadeOutAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fadeOutAnimator.start();
    }
}
