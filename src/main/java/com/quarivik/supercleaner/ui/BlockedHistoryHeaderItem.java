/*
 * An expandable header for one day's group. The library's sub-item list and the public subItems
 * are the same list object, so anything added to subItems appears under this header. It starts
 * expanded and shows only its title.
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

/**
 * A day of the block history; it stays expanded and shows the blocked calls of that day under it.
 */
public final class BlockedHistoryHeaderItem extends AbstractExpandableItem<BlockedHistoryHeaderItem.ViewHolder, BlockedHistoryItem> {
    public final String title;
    public final ArrayList<BlockedHistoryItem> subItems = new ArrayList<>();

    public BlockedHistoryHeaderItem(String title) {
        // subItems is already built here, because field initializers run before the constructor
        // body. Pointing mSubItems at that same list lets later adds to subItems reach the adapter
        // without another setter call.
        mSubItems = subItems;
        // Setting expanded here makes the header show its calls from the first bind.
        setExpanded(true);
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity while the hash comes from the title. Equal objects share a
        // title, so the contract holds, and two headers for the same title hash alike but stay
        // unequal.
        return this == other;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_organizer_header_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * The cast assumes the root view of the header layout is a TextView.
     */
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
