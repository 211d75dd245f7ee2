package com.quarivik.supercleaner.ui;

import android.view.View;

/** Item selection and dragging support for list item holders. */
public final class SelectionHelper {

    private SelectionHelper() {
    }

    /** What a list item holder tells about itself while it is selected or dragged. */
    public interface DragListener {

        View getItemRootView();

        View getItemContentView();

        View getItemAnchorView();

        boolean isItemSelectable();

        boolean isItemDraggable();

        void onDragStateChanged(int position, int action);

        void onDragEnd(int position);
    }
}
