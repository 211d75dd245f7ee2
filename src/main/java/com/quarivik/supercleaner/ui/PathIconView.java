package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab icon whose subclass builds its paths in {@link #buildPaths}.
 */
public abstract class PathIconView extends TabIconView {
    public PathIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
