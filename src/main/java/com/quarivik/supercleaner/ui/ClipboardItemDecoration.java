/*
 * Gives every row a bottom gap of 8 dp, converted with the screen density (16 px at density 2),
 * and no gap on the other sides.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of the clipboard history.
 */
public final class ClipboardItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(0, 0, 0, space);
    }
}
