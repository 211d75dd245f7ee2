package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of adapters whose groups expand into child rows.
 */
public interface ExpandableBase<VH extends RecyclerView.ViewHolder> {
}
