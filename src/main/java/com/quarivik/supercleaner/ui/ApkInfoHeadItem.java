/*
 * Models a collapsible group header in a FlexibleAdapter list. It owns a list of APK child items,
 * keeps their combined file size and shows a three-state checkbox summing up the children's
 * checked flags. addItem and removeItem keep totalSize in step and re-mark which child is last, so
 * only that child hides its bottom line; addItem also routes each child's selection change to the
 * head's changeListener. bindViewHolder fills the row and attaches two handlers: the checkbox sets
 * every child to one value, and a row click toggles expansion through the holder and swaps the
 * arrow icon.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class ApkInfoHeadItem extends AbstractFlexibleItem implements ExpandableItem {

    public final Context context;
    public final String title;
    public final List<ApkInfoItem> items = new ArrayList<>();
    public boolean expanded;
    public long totalSize;
    public SelectionListener changeListener;
    public boolean headVisible;
    public boolean checked;
    public boolean installed;

    public ApkInfoHeadItem(final Context context, final String title) {
        super();

        this.context = context;
        this.title = title;
    }

    /**
     * Identity equality: two heads with the same title and children are still distinct adapter
     * items.
     */
    @Override
    public final boolean equals(final Object other) {
        return this == other;
    }

    /**
     * Mixes context, title, child list, total size and listener with factor 31; the result shifts
     * whenever children or size change.
     */
    @Override
    public final int hashCode() {
        final int contextHash = context.hashCode() * 31;
        final int titleHash = HashUtils.appendHash(title, contextHash, 31);
        final int itemsHash = (items.hashCode() + titleHash) * 31;
        final int sizeHash = (Long.hashCode(totalSize) + itemsHash) * 31;
        return sizeHash + (changeListener == null ? 0 : changeListener.hashCode());
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.app_manager_apk_info_head;
    }

    public final int getItemType() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter aItemAdapter) {
        return new ApkInfoHeadViewHolder(view, aItemAdapter);
    }

    @Override
    public final void bindViewHolder(final FlexibleAdapter aItemAdapter, final RecyclerView.ViewHolder viewHolder,
                                       final int position, final List payloads) {
        final ApkInfoHeadViewHolder holder = (ApkInfoHeadViewHolder) viewHolder;

        // The top spacer shows only when headVisible is false.
        holder.topSpaceView.setVisibility(headVisible ? View.GONE : View.VISIBLE);
        holder.titleView.setText(title);
        holder.sizeView.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        holder.checkboxView.setState(getCheckState());
        // The click handler is set on the container rather than on the checkbox view itself.
        holder.checkboxContainer.setOnClickListener(v -> onCheckboxClick(this, holder, v));
        if (expanded) {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_down);
        }
        holder.itemView.setOnClickListener(v -> onArrowClick(holder, this, v));
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    @Override
    public final void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final List<ApkInfoItem> getSubItems() {
        return items;
    }

    public final int getSubItemCount() {
        return items.size();
    }

    public final void setHeadVisible(final boolean aHeadVisible) {
        headVisible = aHeadVisible;
    }

    /**
     * Size is subtracted only if the item was in the list, so removing an absent item leaves
     * totalSize alone; last-line flags are refreshed either way.
     */
    public final void removeItem(final ApkInfoItem item) {
        final boolean removed = items.remove(item);
        if (removed) {
            totalSize -= item.fileSize;
        }
        refreshLastItemFlags();
    }

    /**
     * There is no duplicate check: adding the same item twice lists it twice and counts its size
     * twice.
     */
    public final void addItem(final ApkInfoItem item) {
        items.add(item);
        totalSize += item.fileSize;
        refreshLastItemFlags();

        // The forwarder reads changeListener at click time, so a listener set after children are
        // added still receives child changes.
        item.clickListener = new SelectionListener() {
            @Override
            public void onSelectionChanged() {
                final var listener = changeListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        };
    }

    /**
     * Clears hideBottomLine on every child, then sets it on the last one; an empty list changes
     * nothing.
     */
    public final void refreshLastItemFlags() {
        ApkInfoItem lastItem = null;
        for (final ApkInfoItem apkInfoItem : items) {
            lastItem = apkInfoItem;
            lastItem.hideBottomLine = false;
        }
        if (lastItem != null) {
            lastItem.hideBottomLine = true;
        }
    }

    /**
     * Returns 1 when no child is checked, 0 when all are, and 2 otherwise. With 3 children and 1
     * checked the result is 2, and an empty list gives 1 because the zero test comes first.
     */
    public final int getCheckState() {
        int state;
        int checked = 0;
        for (final ApkInfoItem item : items) {
            if (item.checked) {
                checked++;
            }
        }
        if (checked == 0) {
            state = 1;
        } else if (checked == items.size()) {
            state = 0;
        } else {
            state = 2;
        }
        return state;
    }

    /**
     * Reads the state currently shown: 1 or 2 checks every child, and 0 unchecks every child. For
     * example, 2 of 3 checked shows 2, so all 3 become checked. Nothing happens for an empty list,
     * and the checkbox view itself is not redrawn here.
     */
    public static void onCheckboxClick(final ApkInfoHeadItem component, final ApkInfoHeadViewHolder holder,
                                       final View view) {
        if (!component.items.isEmpty()) {
            final boolean checkValue = holder.checkboxView.getState() != 0;
            for (final ApkInfoItem item : component.items) {
                item.checked = checkValue;
            }
            final SelectionListener listener = component.changeListener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }

    /**
     * The arrow follows expanded as read after toggleSelection returns.
     */
    public static void onArrowClick(final ApkInfoHeadViewHolder holder, final ApkInfoHeadItem component,
                                    final View view) {
        holder.toggleSelection();
        if (component.expanded) {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.svg_arrow_down);
        }
    }

    /**
     * Looks up the header row's views by id once, at construction.
     */
    public final class ApkInfoHeadViewHolder extends SelectableViewHolder {

        public final View topSpaceView;
        public final TextView titleView;
        public final TextView sizeView;
        public final AppCompatImageView arrowView;
        public final ThreeStateView checkboxView;
        public final ViewGroup checkboxContainer;

        public ApkInfoHeadViewHolder(final View view, final FlexibleAdapter<?> aItemAdapter) {
            super(view, aItemAdapter);

            final var topSpaceView = view.findViewById(R.id.top_space_view);
            this.topSpaceView = topSpaceView;
            final var titleView = view.findViewById(R.id.title_label);
            this.titleView = (TextView) titleView;
            final var sizeView = view.findViewById(R.id.size_label);
            this.sizeView = (TextView) sizeView;
            final var arrowView = view.findViewById(R.id.arrow_image_view);
            this.arrowView = (AppCompatImageView) arrowView;
            final var checkboxView = view.findViewById(R.id.three_state_view);
            this.checkboxView = (ThreeStateView) checkboxView;
            final var checkboxContainer = view.findViewById(R.id.checkbox_container);
            this.checkboxContainer = (ViewGroup) checkboxContainer;
        }
    }
}
