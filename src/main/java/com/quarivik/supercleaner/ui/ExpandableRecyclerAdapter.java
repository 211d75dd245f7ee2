/*
 * Extends ExpandableBase with a getter and setter for one typed ExpandableGroup of items.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableRecyclerAdapter<VH extends RecyclerView.ViewHolder, T extends ExpandableGroup> extends ExpandableBase<VH> {

    void setItems(T newItems);

    T getItems();

}
