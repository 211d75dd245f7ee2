package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Callbacks of a view property animation.
 */
public interface AnimatorListener {
    void onAnimationStart(View view);

    void onAnimationCancel(View view);

    default void onAnimationEnd(View view) {
    }
}
