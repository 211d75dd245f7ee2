package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Reads and writes a view's alpha for transitions; see {@link TransitionAlphaAccessor}.
 */
public abstract class AlphaAccessor {
    public abstract float getAlpha(View view);

    public abstract void setAlpha(View view, float value);

    public abstract void clearAnimation(View view);

    public abstract void resetAnimation(View view);
}
