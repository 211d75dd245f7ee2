/*
 * Adds spacing around RecyclerView items: 12 dp at the left, right and bottom of every item, plus
 * 14.3 dp at the top of the item at adapter position 0.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewAdapterPosition();
        // The offsets are zeroed first, so every item not at position 0 ends up with a top offset
        // of 0.
        outRect.set(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int childAdapterPosition = ((RecyclerView.LayoutParams) layoutParams).getViewAdapterPosition();
            if (childAdapterPosition == 0) {
                outRect.top = DimenUtils.dpToPx(14.3f);
            }
        } else {
            // A view without layout params gets no offsets and raises NullPointerException
            // instead.
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        outRect.bottom = DimenUtils.dpToPxInt(12);
        outRect.left = DimenUtils.dpToPxInt(12);
        outRect.right = DimenUtils.dpToPxInt(12);
    }

}
