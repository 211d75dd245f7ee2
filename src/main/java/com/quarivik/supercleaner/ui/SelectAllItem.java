/*
 * A single header row for a FlexibleAdapter list that shows a "select all" label and an on/off
 * check icon drawn from its state field. A tap reports the new state to onStateChanged. Because
 * state is public, the owner can write any of the three values between binds.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The "select all" row above a selectable list. State 0: all selected, 1: none, 2: some.
 * A tap selects all, or clears the selection when all were selected.
 */
public final class SelectAllItem extends AbstractFlexibleItem<SelectAllItem.ViewHolder> {
    public final ActionCallback<Integer, Unit> onStateChanged;
    /**
     * Starts at 1, nothing selected.
     */
    public int state = 1;

    public SelectAllItem(ActionCallback<Integer, Unit> onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return SelectAllItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_organizer_check_row;
    }

    /** Its own view type: the rows below it share its layout but not its holder. */
    @Override
    public int getItemViewType() {
        return R.id.check_image_view;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(R.string.organizer_select_all);
        // Only state 0 shows the checked icon; 1 and 2 both show it unchecked.
        holder.checkView.setImageResource(state == 0 ? R.drawable.organizer_check_on : R.drawable.organizer_check_off);
        holder.itemView.setOnClickListener(v -> {
            // From 0 a tap goes to 1, and from 1 or 2 it goes to 0. The icon changes only when the
            // adapter binds this row again.
            state = state == 0 ? 1 : 0;
            onStateChanged.invoke(state);
        });
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public final TextView titleLabel;
        public final ImageView checkView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            checkView = view.findViewById(R.id.check_image_view);
        }
    }
}
