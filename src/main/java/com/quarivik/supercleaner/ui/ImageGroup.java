/*
 * Represents one expandable header of the photo grid in FlexibleAdapter: it keeps the group's
 * photos in items, their total size, and the grid cells as sub items. The header binds the title
 * and the formatted total size. After photos are removed from items, syncSubItems must be called
 * to drop their cells. Equality is by identity, so two groups with the same title stay distinct in
 * the adapter.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/** A section of the photo grid ({@link PhotoGridView}): the photos of one day, under a header with their size. */
public final class ImageGroup extends AbstractExpandableItem<ImageGroup.Holder, PhotoFlexibleItem> {
    public final String title;
    /**
     * Holds the photos of the group; the cells are kept separately as sub items and follow this
     * list only when syncSubItems runs.
     */
    public final ArrayList<PhotoItem> items = new ArrayList<>();
    /**
     * Shown in the header; nothing in this class computes it, so callers must keep it in step with
     * items.
     */
    public long totalSize;
    /**
     * Groups start expanded, so their cells show without a tap.
     */
    public boolean expanded = true;

    public ImageGroup(String title) {
        this.title = title;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Drops the cells of the photos no longer in {@link #items}. */
    public void syncSubItems() {
        // Gone cells are collected first and removed afterwards, so the sub item list is never
        // changed while it is being iterated.
        List<PhotoFlexibleItem> gone = new ArrayList<>();
        for (PhotoFlexibleItem cell : getSubItems()) {
            if (!items.contains(cell.photo)) {
                gone.add(cell);
            }
        }
        removeSubItems(gone);
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality, matched by the identity hash below, so the adapter tells apart groups
        // with the same title.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_group_header;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(title);
        // The second argument of format is passed as true for every header, so all group sizes use
        // the same format.
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
    }

    public static final class Holder extends ExpandableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;

        public Holder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter, true);
            titleLabel = view.findViewById(R.id.group_title_text_view);
            sizeLabel = view.findViewById(R.id.group_size_text_view);
        }
    }
}
