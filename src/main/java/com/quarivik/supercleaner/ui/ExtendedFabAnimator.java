/*
 * Contract for an animation driver of an extended floating action button: start, pause and cancel
 * it, ask whether it runs, expose its AnimatorSet and listeners, and register show callbacks.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface ExtendedFabAnimator {

    void cancel();

    void addOnShowListener(ExtendedFloatingActionButton.OnChangedCallback callback);

    void start();

    void pause();

    List<Animator.AnimatorListener> getListeners();

    AnimatorSet getAnimatorSet();

    void onAnimationStart(Animator animator);

    boolean isRunning();
}
