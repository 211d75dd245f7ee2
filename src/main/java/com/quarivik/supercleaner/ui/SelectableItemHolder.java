package com.quarivik.supercleaner.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Base item holder to support item selection and dragging.
 */
public abstract class SelectableItemHolder extends WrappedViewHolder implements
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
        SelectionHelper.DragListener {

    // Flags to indicate the previous state before and during the drag.
    public boolean longPressPending = false;
    public boolean isDragging = false;
    public int touchAction = 0;

    public final ItemSelectionManager selectionManager;

    public SelectableItemHolder(View itemView, ItemSelectionManager selectionManager,
            boolean viewPropertyAnimatorCompatAvailable) {
        super(itemView, selectionManager, viewPropertyAnimatorCompatAvailable);

        this.selectionManager = selectionManager;
        if (this.selectionManager.onItemClickListener != null) {
            getItemView().setOnClickListener(this);
        }

        if (this.selectionManager.onItemLongClickListener != null) {
            getItemView().setOnLongClickListener(this);
        }
    }

    /**
     * Returns the root view of the item holder.
     *
     * @return the item root view
     */
    @Override
    public View getItemRootView() {
        return itemView;
    }

    /**
     * Returns the view of the item content.
     */
    @Override
    public View getItemContentView() {
        return null;
    }

    /**
     * Returns the anchor view of the item.
     */
    @Override
    public View getItemAnchorView() {
        return null;
    }

    /**
     * Checks if the item can be selected.
     */
    @Override
    public final boolean isItemSelectable() {
        ItemState state = selectionManager.getItemState(getSafePosition());
        return state != null && state.isItemSelectable();
    }

    /**
     * Checks if the item can be dragged.
     */
    @Override
    public final boolean isItemDraggable() {
        ItemState state = selectionManager.getItemState(getSafePosition());
        return state != null && state.isItemDraggable();
    }


    @Override
    public void onClick(View view) {
        int position = getSafePosition();
        if (!selectionManager.isValidPosition(position)) {
            return;
        }

        if (selectionManager.onItemClickListener != null
                && touchAction == 0) {
            if (selectionManager.onItemClickListener.onItemClick(view, position)) {
                updateSelectionState();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getSafePosition();
        if (!selectionManager.isValidPosition(position)) {
            return false;
        }

        if (selectionManager.onItemLongClickListener != null) {
            SelectionHelper helper = selectionManager.selectionHelper;
            if (helper == null || !helper.longPressDragEnabled) {
                selectionManager.onItemLongClickListener.onItemLongClick(position);
                updateSelectionState();
                return true;
            }
        }

        // Remembered so that a following drag start can trigger the long click.
        longPressPending = true;
        return false;
    }

    /**
     * Starts a drag on ACTION_DOWN when the helper allows dragging by touch;
     * the event is never consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        int position = getSafePosition();
        if (!selectionManager.isValidPosition(position) || !isItemSelectable()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SelectionHelper helper = selectionManager.selectionHelper;
                if (helper != null && helper.handleDragEnabled) {
                    selectionManager.initTouchHelper();
                    DragTouchHelper touchHelper = selectionManager.touchHelper;
                    if (touchHelper.callback.canDrag(touchHelper.recyclerView, this)
                            && itemView.getParent() == touchHelper.recyclerView) {
                        VelocityTracker tracker = touchHelper.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                        }
                        touchHelper.velocityTracker = VelocityTracker.obtain();
                        touchHelper.dx = 0.0F;
                        touchHelper.dy = 0.0F;
                        touchHelper.select(this, 2);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDragStateChanged(int position, int action) {
        touchAction = action;
        isDragging = selectionManager.selectedPositions.contains(position);
        int mode = selectionManager.selectionMode;
        if (action == 2) {
            if (!isDragging) {
                if (longPressPending || mode == 2) {
                    if (selectionManager.selectionMode != 2
                            && selectionManager.onItemLongClickListener != null
                            && selectionManager.isSelectable(position)) {
                        selectionManager.onItemLongClickListener.onItemLongClick(position);
                        isDragging = true;
                    }
                }
                if (!isDragging) {
                    selectionManager.toggleSelection(position);
                }
            }
            if (!getItemView().isActivated()) {
                updateSelectionState();
            }
        }
    }

    /**
     * Called when the drag ends: toggles the position unless it was already selected
     * or handled by the long click when the drag started.
     */
    @Override
    public void onDragEnd(int position) {
        final int mode = selectionManager.selectionMode;
        final int action = touchAction;
        if (!isDragging && action == 2) {
            selectionManager.toggleSelection(position);
            if (getItemView().isActivated()) {
                updateSelectionState();
            }
        }

        longPressPending = false;
        touchAction = 0;
    }

    /**
     * Updates the item state every time when the selection state changes.
     */
    public void updateSelectionState() {
        int position = getSafePosition();
        if (!selectionManager.isSelectable(position)) {
            return;
        }

        boolean isSelected = selectionManager.isItemSelected(position);
        boolean viewActivated = getItemView().isActivated();
        if ((!viewActivated && !isSelected) || (viewActivated && isSelected)) {
            return;
        }

        getItemView().setActivated(isSelected);
    }
}
