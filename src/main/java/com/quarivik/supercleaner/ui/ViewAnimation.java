package com.quarivik.supercleaner.ui;

import android.animation.TimeInterpolator;

/** The chainable view animation steps that list items use (see {@link ViewAnimator}). */
public interface ViewAnimation {

    ViewAnimation alpha(float value);

    ViewAnimation translationX(float value);

    ViewAnimation duration(long millis);

    ViewAnimation startDelay(long millis);

    ViewAnimation interpolator(TimeInterpolator interpolator);

    ViewAnimation withEndAction(Runnable action);

    void start();
}
