package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the widget's boost animation ends: the widgets go back to showing the memory in use.
 */
public final class WidgetAnimationListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        HomeWidgetUpdater.percentAnimator = null;
        HomeWidgetUpdater.animatedPercent = -1;
        HomeWidgetUpdater.lastPercent = -1;
        HomeWidgetUpdater.lastBannerPercent = -1;
        HomeWidgetUpdater.INSTANCE.refreshWidgets();
    }
}
