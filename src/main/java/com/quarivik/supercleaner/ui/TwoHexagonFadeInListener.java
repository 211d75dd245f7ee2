/*
 * Readies the two-hexagon border view as its fade-in animation starts: it turns the circular clip
 * off and makes the view visible, so the animation plays on a shown, unclipped view.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.modules.junkclean.view.TwoHexagonBorderView;

public final class TwoHexagonFadeInListener extends AnimatorListenerAdapter {
    public final TwoHexagonBorderView view;

    public TwoHexagonFadeInListener(TwoHexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.clipToCircle = false;
        view.setVisibility(View.VISIBLE);
    }
}
