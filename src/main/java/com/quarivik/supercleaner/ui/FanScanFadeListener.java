package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.junkclean.view.FanScanView;

// Lets the fan draw its cover once the cover starts fading in.
public final class FanScanFadeListener extends AnimatorListenerAdapter {
    public final FanScanView view;

    public FanScanFadeListener(FanScanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.coverScale = 1.0F;
        view.coverVisible = true;
    }
}
