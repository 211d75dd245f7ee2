package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.modules.junkclean.view.CircleView;

// Shows the circle when its flight starts and hides it once the flight ends.
public final class CircleStartListener1 extends AnimatorListenerAdapter {
    public final CircleView view;

    public CircleStartListener1(CircleView circleView) {
        view = circleView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(0.0F);
    }
}
