/*
 * Base row holder that, when swiping is enabled, hosts the given view inside a new FrameLayout and
 * keeps it as wrappedView. getItemView returns that inner view, or itemView when none was wrapped.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WrappedViewHolder extends RecyclerView.ViewHolder {

    public View wrappedView;
    /**
     * Stays -1 unless set, so getSafePosition returns -1 when the adapter has no position.
     */
    public int fallbackPosition = -1;

    public WrappedViewHolder(final View aItemView, final FlexibleAdapter adapter, final boolean isSwipeEnabled) {
        super(isSwipeEnabled ? new FrameLayout(aItemView.getContext()) : aItemView);
        if (isSwipeEnabled) {
            // The given view is hosted inside a FrameLayout that takes over its layout params and elevation.
            itemView.setLayoutParams(adapter.getRecyclerView().getLayoutManager().generateLayoutParams(aItemView.getLayoutParams()));
            ((FrameLayout) itemView).addView(aItemView);
            final float elevation = ViewUtils.getElevation(aItemView);
            // Background and elevation move to the frame only for a positive elevation, so the
            // outer frame carries the inner view's shadow.
            if (elevation > 0f) {
                itemView.setBackground(aItemView.getBackground());
                itemView.setElevation(elevation);
            }
            wrappedView = aItemView;
        }
    }

    public final View getItemView() {
        final var target = wrappedView;
        return target == null ? itemView : target;
    }

    public final int getSafePosition() {
        int position = getAdapterPosition();
        if (position == -1) {
            position = fallbackPosition;
        }
        return position;
    }
}
