/*
 * Holds a titled list of selectable items for an expandable FlexibleAdapter list, and keeps a tick
 * summary in state and a running byte total in totalSize. add appends an item, adds its size when
 * it is a RecycleBinItem, and recomputes state. bindViewHolder recounts the ticks again before
 * each bind, so ticks changed elsewhere still show. A tap on the header box sets every item to one
 * value, recomputes state, redraws the whole adapter and then calls onChanged so the owner can
 * refresh its totals.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateLargeView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * A titled group of selectable items (the recycle bin groups its files by day). The header shows the
 * title, the size of the group and a box that ticks or unticks every item; {@link #state} is 0 when all
 * items are ticked, 1 when none is and 2 when some are.
 */
public final class ItemGroup<T extends SelectableItem> extends AbstractFlexibleItem<ItemGroup.Holder>
        implements IExpandable<ItemGroup.Holder, T> {
    public final String title;
    public final Callback<Unit> onChanged;
    /**
     * Also the list the adapter expands, since getSubItems returns this same object.
     */
    public final List<T> items = new ArrayList<>();
    public boolean expanded;
    /**
     * Grows only in add and never shrinks; items that are not a RecycleBinItem add nothing to it.
     */
    public long totalSize;
    /**
     * Starts at 1 (none ticked), which matches an empty group.
     */
    public int state = 1;

    public ItemGroup(String title, Callback<Unit> onChanged) {
        this.title = title;
        this.onChanged = onChanged;
    }

    public final void add(T item) {
        items.add(item);
        if (item instanceof RecycleBinItem) {
            totalSize += ((RecycleBinItem) item).size;
        }
        updateState();
    }

    public final void updateState() {
        int checkedCount = 0;
        for (T item : items) {
            if (item.checked) {
                checkedCount++;
            }
        }
        // Example: 3 items with 1 ticked gives 2, and 3 of 3 ticked gives 0. An empty group gives
        // 1, because the zero test runs before the all test.
        state = checkedCount == 0 ? 1 : checkedCount == items.size() ? 0 : 2;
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
    public int getLayoutRes() {
        return R.layout.item_group_header;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, Holder holder, int position, List payloads) {
        holder.titleView.setText(title);
        holder.sizeView.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        // Recounted here because an item's checked flag can change without going through this
        // group.
        updateState();
        holder.checkView.setState(state);
        holder.checkView.setOnClickListener(v -> {
            // Any state except all-ticked ticks everything, and all-ticked unticks everything; a
            // partly ticked group (2) becomes fully ticked on the first tap.
            boolean check = state != 0;
            for (T item : items) {
                item.checked = check;
            }
            updateState();
            // Refreshes every row, so the child rows redraw their new ticks along with this
            // header.
            adapter.notifyDataSetChanged();
            onChanged.invoke();
        });
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality keeps two groups with the same title apart.
        return this == other;
    }

    @Override
    public int hashCode() {
        // The title hash agrees with identity equality, since equal objects are always the same
        // object.
        return title.hashCode();
    }

    public static final class Holder extends ExpandableViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final ThreeStateLargeView checkView;

        public Holder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
            titleView = view.findViewById(R.id.group_title_text_view);
            sizeView = view.findViewById(R.id.group_size_text_view);
            checkView = view.findViewById(R.id.group_check_view);
        }
    }
}
