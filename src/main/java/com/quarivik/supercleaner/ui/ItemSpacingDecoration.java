package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a gap between the antivirus result cards; the first count cards (the issues) get a gap below. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int issueCount;

    public ItemSpacingDecoration(int issueCount) {
        this.issueCount = issueCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? (int) (8 * density) : 0;
        outRect.bottom = (int) ((position < issueCount ? 8 : 4) * density);
    }
}
