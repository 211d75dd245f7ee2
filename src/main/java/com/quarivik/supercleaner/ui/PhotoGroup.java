/*
 * FlexibleAdapter expandable header for a group of photos, showing its title and total size above
 * its photo cells. It keeps two lists: items, the PhotoItem records filled by callers and summed
 * for the size, and photos, the PhotoFlexibleItem cells collected as they are added as sub items.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/** A group of similar or duplicate photos: a full-width header with the group's title and size, then its photos. */
public final class PhotoGroup extends AbstractExpandableItem<PhotoGroup.Holder, IFlexible> {
    public final Context context;
    public final String title;
    public final ArrayList<PhotoItem> items = new ArrayList<>();
    /** The photo cells added as the group's sub items (the similar photos of the photo manager). */
    public final ArrayList<PhotoFlexibleItem> photos = new ArrayList<>();

    public PhotoGroup(Context context, String title) {
        this.context = context;
        this.title = title;
        // Expanded from the start, so the photo cells show below the header without a tap.
        setExpanded(true);
    }

    @Override
    public AbstractExpandableItem addSubItem(IFlexible item) {
        // Only PhotoFlexibleItem sub items are copied into photos; every item is still passed on
        // to the parent.
        if (item instanceof PhotoFlexibleItem) {
            photos.add((PhotoFlexibleItem) item);
        }
        return super.addSubItem(item);
    }

    public final long getTotalSize() {
        long total = 0L;
        for (PhotoItem item : items) {
            // A photo's meta size is used instead of its own when meta is set: a photo of 100 with
            // meta 120 and one of 50 without meta total 170.
            total += item.meta != null ? item.meta.size : item.size;
        }
        return total;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality, so two groups with the same title stay separate items in the adapter.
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
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(getTotalSize(), true));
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
