/*
 * Immutable holder for the views of one main screen layout: a root and a content ConstraintLayout,
 * a guideline, a Lottie animation view and a toolbar, all set at construction.
 */
package com.quarivik.supercleaner.ui;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

public final class MainBinding
{
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ConstraintLayout root;
    public final Guideline guideline;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order, so callers must follow this signature.
     */
    public MainBinding(final ConstraintLayout root, final Guideline guideline, final LottieAnimationView animationView, final ConstraintLayout contentLayout, final Toolbar toolbar) {
        this.root = root;
        this.guideline = guideline;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
