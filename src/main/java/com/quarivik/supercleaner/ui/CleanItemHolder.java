/*
 * Holder whose only state is one public ItemData reference.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

public class CleanItemHolder implements RecyclerView.h {

    public ItemData item;

}
