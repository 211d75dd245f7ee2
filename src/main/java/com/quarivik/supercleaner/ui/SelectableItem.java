package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/** A list item that can be ticked; the group headers and "select all" read {@link #checked}. */
public abstract class SelectableItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public boolean checked;
}
