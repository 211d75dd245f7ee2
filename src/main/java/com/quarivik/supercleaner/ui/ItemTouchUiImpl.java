/*
 * Draws a RecyclerView item during a drag or swipe by raising the active view above all its
 * siblings once per gesture and then offsetting it by dX and dY.
 */
package com.quarivik.supercleaner.ui;

import androidx.core.view.ViewCompat;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchUiImpl implements ItemTouchUi {
    /**
     * Shared instance with no fields; all per-view state lives in view tags.
     */
    public static final ItemTouchUi INSTANCE = new ItemTouchUiImpl();

    // Lifts the active item above its siblings and moves it by the given offset.
    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            // A non-null tag means the view was already raised in this gesture, so elevation is
            // computed only on the first active frame.
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                int childCount = recyclerView.getChildCount();
                float maxElevation = 0f;
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child != view) {
                        float elevation = ViewCompat.getElevation(child);
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
                // Example: siblings at elevations 2 and 4 give the active view 5; with no other
                // children it gets 1.
                float newElevation = maxElevation + 1f;
                view.setElevation(newElevation);
                // Stores the elevation from before the raise, which also serves as the marker
                // checked above.
                view.setTag(R.id.item_touch_helper_previous_elevation,
                        originalElevation);
            }
        }
        // Translation is applied on every call, also when isCurrentlyActive is false.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }


}
