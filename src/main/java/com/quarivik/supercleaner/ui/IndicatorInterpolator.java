package com.quarivik.supercleaner.ui;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab layout's selection indicator from one tab to another; this base moves both edges
 * at the same pace.
 */
public class IndicatorInterpolator {

    /** The bounds of a tab inside its tab layout (empty for no tab). */
    public static RectF calculateIndicatorBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public void interpolateIndicator(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable tabIndicator) {
        RectF startIndicator = calculateIndicatorBounds(tabLayout, startTab);
        RectF endIndicator = calculateIndicatorBounds(tabLayout, endTab);
        tabIndicator.setBounds(
                AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, fraction),
                tabIndicator.getBounds().top,
                AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, fraction),
                tabIndicator.getBounds().bottom);
    }
}
