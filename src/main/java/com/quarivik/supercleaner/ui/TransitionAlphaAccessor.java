package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Alpha accessor that uses the view's transition alpha and falls back to the regular alpha when
 * that API is missing.
 */
public class TransitionAlphaAccessor extends AlphaAccessor {

  public static boolean useTransitionAlpha = true;

  @SuppressLint("NewApi") //
  @Override public float getAlpha(View view) {
    if (useTransitionAlpha) {
      try {
        return view.getTransitionAlpha();
      } catch (NoSuchMethodError e) {
        useTransitionAlpha = false;
      }
    }
      return view.getAlpha();
  }

  @SuppressLint("NewApi") //
  @Override public void setAlpha(View view, float value) {
    if (useTransitionAlpha) {
      try {
        view.setTransitionAlpha(value);
        return;
      } catch (NoSuchMethodError e) {
        useTransitionAlpha = false;
      }
    }
      view.setAlpha(value);
  }

  @Override public void clearAnimation(View view) {
  }

  @Override public void resetAnimation(View view) {
  }
}
