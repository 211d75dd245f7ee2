package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Places a view at the given edges; see {@link ViewOffsetCompat}.
 */
public abstract class ViewOffsetBase {
    public abstract void applyLayout(View view, int left, int top, int right, int bottom);
}
