package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

// One file on the space detail page; checkState 0 selects it for deletion, 1 leaves it.
public abstract class FileItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public final SpaceDetailActivity activity;
    public final FileTypeInfo info;
    public int checkState = 1;

    public FileItem(SpaceDetailActivity activity, FileTypeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public final void toggleChecked() {
        checkState = checkState == 0 ? 1 : 0;
        activity.onSelectionChanged();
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
