/*
 * A FlexibleAdapter row that shows a rule's title, its subtitle and a check box mirroring the
 * checked field. Binding only copies these values into the views and sets no listener on the check
 * box. A change to checked therefore shows only after the row is bound again.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/** One blocking rule of the call assistant: its title, what it does, and whether it is on. */
public final class BlockModeItem extends AbstractFlexibleItem<BlockModeItem.ViewHolder> {

    public final String title;
    public final String subtitle;
    /**
     * Mutable and read on each bind. Setting it does not refresh the row by itself, so the adapter
     * must rebind the item to show the new state.
     */
    public boolean checked;

    public BlockModeItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two items with the same title and subtitle are still
        // distinct rows.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_block_mode_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(title);
        holder.subtitleLabel.setText(subtitle);
        // The box state is set on every bind, so a recycled view never keeps the tick of the item
        // it showed before.
        holder.checkBox.setChecked(checked);
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        final TextView titleLabel;
        final TextView subtitleLabel;
        final CheckBox checkBox;

        /**
         * The three views are looked up once per holder and reused for every item bound to it.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            subtitleLabel = view.findViewById(R.id.subtitle_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
