package com.quarivik.supercleaner.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a dragged or swiped item view.
 */
public interface ItemTouchUi {
    void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);
}
