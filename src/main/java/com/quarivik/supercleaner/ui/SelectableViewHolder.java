/*
 * Base holder for expandable rows that sends taps, long presses and drag changes to
 * selectionManager so the row expands or collapses.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;


public abstract class SelectableViewHolder extends SelectableItemHolder {
    public SelectableViewHolder(View view, FlexibleAdapter<?> iFlexibleAdapter) {
        super(view, iFlexibleAdapter, false);
    }

    public void toggleSelection() {
        // If the row is expanded it collapses, and if it is collapsed and not selected it expands;
        // a row that is collapsed and selected is left as it is.
        int position = this.getSafePosition();
        if (this.selectionManager.isExpanded(position)) {
            this.selectAndReveal(position);
        } else if (!this.selectionManager.isSelected(position)) {
            this.selectionManager.expand(position, false);
        }
    }

    public void selectAndReveal(int position) {
        // The row collapses without the extra flag; the scroll only happens when the view's x or y
        // is negative.
        this.selectionManager.collapse(position, false);
        // Scroll to the item when its view lies partly off screen
        if (this.getItemView().getX() < 0.0F || this.getItemView().getY() < 0.0F) {
            this.selectionManager.getRecyclerView().scrollToPosition(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Only expandable items toggle; the base click handling runs in every case.
        if (this.selectionManager.isExpandable(this.selectionManager.getItem(this.getSafePosition()))) {
            this.toggleSelection();
        }

        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = this.getSafePosition();
        // A long press collapses expandable items whether or not they are expanded, then the base
        // handler gives the result.
        if (this.selectionManager.isExpandable(this.selectionManager.getItem(position))) {
            this.selectAndReveal(position);
        }

        return super.onLongClick(view);
    }

    @Override
    public void onDragStateChanged(int fromState, int toState) {
        // A row that is expanded when its drag state changes is collapsed before the base handler
        // runs.
        if (this.selectionManager.isExpanded(this.getSafePosition())) {
            this.selectAndReveal(fromState);
        }

        super.onDragStateChanged(fromState, toState);
    }

}
