package com.quarivik.supercleaner.ui;

import android.view.MotionEvent;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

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

    public final FlexibleAdapter selectionManager;

    public SelectableItemHolder(View itemView, FlexibleAdapter selectionManager,
            boolean viewPropertyAnimatorCompatAvailable) {
        super(itemView, selectionManager, viewPropertyAnimatorCompatAvailable);

        this.selectionManager = selectionManager;
        if (this.selectionManager.mItemClickListener != null) {
            getItemView().setOnClickListener(this);
        }

        if (this.selectionManager.mItemLongClickListener != null) {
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
        IFlexible state = selectionManager.getItem(getSafePosition());
        return state != null && state.isSelectable();
    }

    /**
     * Checks if the item can be dragged.
     */
    @Override
    public final boolean isItemDraggable() {
        IFlexible state = selectionManager.getItem(getSafePosition());
        return state != null && state.isDraggable();
    }


    @Override
    public void onClick(View view) {
        int position = getSafePosition();
        if (!isValidPosition(position)) {
            return;
        }

        if (selectionManager.mItemClickListener != null
                && touchAction == 0) {
            if (selectionManager.mItemClickListener.onItemClick(view, position)) {
                updateSelectionState();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getSafePosition();
        if (!isValidPosition(position)) {
            return false;
        }

        if (selectionManager.mItemLongClickListener != null) {
            if (!selectionManager.isLongPressDragEnabled()) {
                selectionManager.mItemLongClickListener.onItemLongClick(position);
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
        if (!isValidPosition(position) || !isItemSelectable()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With handle drag on, a touch on the item starts dragging it
                if (selectionManager.isHandleDragEnabled() && selectionManager.getItemTouchHelper() != null) {
                    selectionManager.getItemTouchHelper().startDrag(this);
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
        isDragging = selectionManager.isSelected(position);
        int mode = selectionManager.getMode();
        if (action == 2) {
            if (!isDragging) {
                if (longPressPending || mode == 2) {
                    if (selectionManager.getMode() != 2
                            && selectionManager.mItemLongClickListener != null
                            && selectionManager.isSelectable(position)) {
                        selectionManager.mItemLongClickListener.onItemLongClick(position);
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
        final int mode = selectionManager.getMode();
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
    private boolean isValidPosition(int position) {
        return position >= 0 && position < selectionManager.getItemCount();
    }

    public void updateSelectionState() {
        int position = getSafePosition();
        if (!selectionManager.isSelectable(position)) {
            return;
        }

        boolean isSelected = selectionManager.isSelected(position);
        boolean viewActivated = getItemView().isActivated();
        if ((!viewActivated && !isSelected) || (viewActivated && isSelected)) {
            return;
        }

        getItemView().setActivated(isSelected);
    }
}
