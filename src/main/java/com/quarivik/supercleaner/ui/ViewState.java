package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * A view being shown or hidden, with the animation that runs on it (null when none runs).
 */
public class ViewState {
    public final View view;
    public ViewPropertyAnimatorCompat animator;

    public ViewState(View view) {
        this.view = view;
    }
}
