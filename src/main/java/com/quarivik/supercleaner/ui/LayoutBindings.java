/*
 * Groups three views so they can be passed around as one immutable object. Every field is final
 * and set only in the constructor, which does no null checks.
 */
package com.quarivik.supercleaner.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Value class holding two constraint layouts and a Lottie animation view.
 */
public final class LayoutBindings {
  public final ConstraintLayout headerLayout;
  public final LottieAnimationView animationView;
  public final ConstraintLayout footerLayout;

  public LayoutBindings(ConstraintLayout headerLayout, LottieAnimationView animationView,
      ConstraintLayout footerLayout) {
    this.headerLayout = headerLayout;
    this.animationView = animationView;
    this.footerLayout = footerLayout;
  }
}
