/*
 * Animates a tab indicator between two tabs with a stretching effect. The edge leading the motion
 * follows a sine ease-out and the trailing edge an ease-in, so the indicator widens mid-way and
 * shrinks back at the end. Both tabs' bounds come from the base class, and only the drawable's
 * left and right are changed while top and bottom are kept.
 */
package com.quarivik.supercleaner.ui;

import com.google.android.material.animation.AnimationUtils;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorInterpolator extends IndicatorInterpolator {

    @Override
    public void interpolateIndicator(TabLayout tabLayout, View startTab, View endTab,
                                     float fraction, Drawable tabIndicator) {
        RectF startIndicator = IndicatorInterpolator.calculateIndicatorBounds(tabLayout, startTab);
        RectF endIndicator = IndicatorInterpolator.calculateIndicatorBounds(tabLayout, endTab);

        // The leading edge moves ahead of the trailing edge, stretching the indicator.
        final boolean movingRight = startIndicator.left < endIndicator.left;
        float leftFraction;
        float rightFraction;
        // Example at fraction 0.5: the sine gives about 0.707 and the ease-in about 0.293. Moving
        // right from left 0, right 100 to left 200, right 300 gives left 0+round(58.6)=59 and
        // right 100+round(141.4)=241, a width of 182 against 100 for either tab.
        if (movingRight) {
            leftFraction = easeInSine(fraction);
            rightFraction = (float) Math.sin(fraction * Math.PI / 2);
        } else {
            leftFraction = (float) Math.sin(fraction * Math.PI / 2);
            rightFraction = easeInSine(fraction);
        }

        // Edges are truncated to int because the drawable's bounds are integer pixels.
        final int start = (int) startIndicator.left;
        final int oldEnd = (int) startIndicator.right;
        final int end = (int) endIndicator.left;
        final int newEnd = (int) endIndicator.right;

        tabIndicator.setBounds(AnimationUtils.lerp(start, end , leftFraction),
                tabIndicator.getBounds().top,
                AnimationUtils.lerp(oldEnd, newEnd, rightFraction),
                tabIndicator.getBounds().bottom);
    }

    /**
     * Maps 0 to 0 and 1 to 1 and starts slowly. Together with the sine used for the other edge,
     * both edges reach their targets exactly at fraction 1.
     */
    public static float easeInSine(float t) {
        return (float) (1 - Math.cos(t * Math.PI / 2f));
    }
}
