package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.junkclean.view.ScanPoleView;

import java.util.Random;

// While the scan runs, every tick of the pole animation sends out one new pole in a random direction.
public final class ScanPoleAnimatorListener extends AnimatorListenerAdapter {
    public final ScanPoleView view;
    public final Random random = new Random();

    public ScanPoleAnimatorListener(ScanPoleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!view.emitting) {
            return;
        }
        for (ScanPoleView.Pole pole : view.poles) {
            if (!pole.alive) {
                pole.alive = true;
                pole.life = 1f;
                pole.alpha = 255;
                pole.scale = 1f;
                pole.angle = random.nextFloat() * (float) (2 * Math.PI);
                return;
            }
        }
    }
}
