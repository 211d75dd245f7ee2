/*
 * Gives each row of a RecyclerView an 8dp gap below it, and the first row an extra 8dp gap above
 * it.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing between the rows of the boost ignore lists. */
public final class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp in pixels, truncated; for example, a density of 2.75 gives 22.
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        // Only adapter position 0 gets the top gap; a view without a position (-1) gets none.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? gap : 0, 0, gap);
    }
}
