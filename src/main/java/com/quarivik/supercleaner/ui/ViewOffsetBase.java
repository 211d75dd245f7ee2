package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Places a view at the given edges; see {@link ViewOffsetCompat}.
 */
public abstract class ViewOffsetBase {
    public abstract void applyLayout(View view, int left, int top, int right, int bottom);

    /** Shows or hides a view while a transition runs on it. */
    public void setItemVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
