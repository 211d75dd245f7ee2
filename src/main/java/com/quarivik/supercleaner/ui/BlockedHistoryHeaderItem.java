package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * A day of the block history; it stays expanded and shows the blocked calls of that day under it.
 */
public final class BlockedHistoryHeaderItem extends AbstractFlexibleItem<BlockedHistoryHeaderItem.ViewHolder>
        implements IExpandable<BlockedHistoryHeaderItem.ViewHolder, BlockedHistoryItem> {
    public final String title;
    public final ArrayList<BlockedHistoryItem> subItems = new ArrayList<>();
    public boolean expanded = true;

    public BlockedHistoryHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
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
    public List<BlockedHistoryItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_organizer_header_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        ((TextView) holder.itemView).setText(title);
    }

    public static final class ViewHolder extends ExpandableViewHolder {
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
