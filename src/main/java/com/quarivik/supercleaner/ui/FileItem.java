package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

// One file on the space detail page; checkState 0 selects it for deletion, 1 leaves it.
public abstract class FileItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public final FileTypeInfo info;
    public int checkState = 1;
    public SelectionListener listener;

    public FileItem(FileTypeInfo info) {
        this.info = info;
    }

    // Told by the group that holds the item; a change of the item's check state goes to it.
    public void attach(SelectionListener listener) {
        this.listener = listener;
    }

    public final void toggleChecked() {
        checkState = checkState == 0 ? 1 : 0;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return info.typeName.hashCode();
    }
}
