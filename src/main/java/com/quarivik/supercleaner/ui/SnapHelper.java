package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link androidx.recyclerview.widget.SnapHelper} that, after a fling, settles on the view that
 * {@link #findSnapView} picks.
 */
public abstract class SnapHelper extends androidx.recyclerview.widget.SnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        return snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
    }
}
