/*
 * Models one expandable header in a FlexibleAdapter list, holding its child items and binding a
 * head row. The row shows the title, the children's total file size, a three-state check box and
 * an expand arrow. The check box state is recomputed from the children's selected flags on every
 * bind. Tapping the box flips all children at once and then calls onChanged so the owner can
 * refresh.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

// A titled, expandable group of download items (files of one age); its check box selects the whole group.
public final class Section<T extends DownloadItem> extends AbstractFlexibleItem<Section.HeadHolder>
        implements IExpandable<Section.HeadHolder, T> {
    public final String title;
    public final Callback<Unit> onChanged;
    public final List<T> items = new ArrayList<>();
    public boolean expanded;

    public Section(String title, Callback<Unit> onChanged) {
        this.title = title;
        this.onChanged = onChanged;
    }

    public final void add(T item) {
        items.add(item);
    }

    // 0 when every item is selected, 1 when none is, 2 when some are.
    public final int getSelectState() {
        int selected = 0;
        for (T item : items) {
            if (item.selected) {
                selected++;
            }
        }
        // With three items, none selected gives 1, one selected gives 2 and all three give 0; an
        // empty list gives 1 because no item is selected.
        return selected == 0 ? 1 : selected == items.size() ? 0 : 2;
    }

    public final void toggleAll() {
        // Anything short of a full selection (state 1 or 2) selects every item, and only a full
        // selection clears them. An empty section changes nothing but still calls onChanged.
        boolean select = getSelectState() != 0;
        for (T item : items) {
            item.selected = select;
        }
        onChanged.invoke();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public List<T> getSubItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality keeps two sections with the same title distinct; the title-based hash
        // still agrees with it, since equal objects are the same object.
        return this == other;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_head;
    }

    @Override
    public HeadHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HeadHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HeadHolder holder, int position, List<Object> payloads) {
        // Sum of the children's file sizes, e.g. items of 1,000 and 2,500 bytes show a formatted
        // 3,500 bytes.
        long size = 0;
        for (T item : items) {
            size += item.file.size;
        }
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(size, true));
        holder.checkView.setState(getSelectState());
        // The listener is set again on every bind, so a recycled holder always acts on the section
        // bound to it.
        holder.checkContainer.setOnClickListener(v -> toggleAll());
        // The arrow points down while expanded and up while collapsed.
        holder.arrowView.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    public static final class HeadHolder extends ExpandableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;
        public final View checkContainer;
        public final AppCompatImageView arrowView;

        public HeadHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
            arrowView = view.findViewById(R.id.arrow_image_view);
        }
    }
}
