/*
 * Animator listener that sets the given CircleView's alpha to 0, making it fully transparent, when
 * the animation it is attached to ends.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.junkclean.view.CircleView;

public final class HideAlphaListener extends AnimatorListenerAdapter {
  public final CircleView view;

  public HideAlphaListener(CircleView circleView) {
    view = circleView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setAlpha(0.0F);
  }
}
