/*
 * Animator update listener that copies each frame's float value onto the alpha of the host
 * container's fading view, so a float ValueAnimator drives a fade.
 */
package com.quarivik.supercleaner.ui;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final InputContainer host;

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = (Float)valueAnimator.getAnimatedValue();
        this.host.fadingView.setAlpha(floatValue);
    }

    public AlphaUpdateListener(final InputContainer underTest) {
        this.host = underTest;
    }
}
