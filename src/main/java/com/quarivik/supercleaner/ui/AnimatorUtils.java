package com.quarivik.supercleaner.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Shared set-up of looping animators: an even (linear) pace.
 */
public final class AnimatorUtils {
    public static void configure(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }
}
