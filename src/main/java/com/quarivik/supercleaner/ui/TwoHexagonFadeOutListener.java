/*
 * Works as the counterpart of the fade-in listener: it switches the border view's circular clip on
 * as the animation starts and hides the view once it ends.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.modules.junkclean.view.TwoHexagonBorderView;

// The hexagons shrink into a closing circle, then the view goes away.
public final class TwoHexagonFadeOutListener extends AnimatorListenerAdapter {
    public final TwoHexagonBorderView view;

    public TwoHexagonFadeOutListener(TwoHexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.clipToCircle = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE, so the views around it do
        // not move.
        view.setVisibility(View.INVISIBLE);
    }
}
