/*
 * A check row for one blocked call. It shows the caller's label or number, the time of the call
 * and a check image that follows the selected field. Equality is by identity, and the hash comes
 * from the wrapped record.
 */
package com.quarivik.supercleaner.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlockedData;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * One blocked call in the block history; the adapter's click toggles its selection for removal.
 */
public final class BlockedHistoryItem extends AbstractFlexibleItem<BlockedHistoryItem.ViewHolder> {
    public final BlockedData.Item item;
    /**
     * Read only when binding, so a toggle shows after the item is bound again.
     */
    public boolean selected;

    public BlockedHistoryItem(BlockedData.Item item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Identical objects share a record, so this hash stays consistent with identity equals.
        return item.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_organizer_check_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // TextUtils.isEmpty treats null and "" alike, so a call without a label shows its number.
        holder.titleLabel.setText(TextUtils.isEmpty(item.label) ? item.number : item.label);
        // timestamp is taken as milliseconds since the epoch and shown as a short time of day in
        // the default locale, with no date.
        holder.subtitleLabel.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(item.timestamp)));
        // The drawable is swapped on every bind, so a recycled view shows this item's state.
        holder.checkView.setImageResource(selected ? R.drawable.organizer_check_on : R.drawable.organizer_check_off);
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public final TextView titleLabel;
        public final TextView subtitleLabel;
        public final ImageView checkView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            subtitleLabel = view.findViewById(R.id.subtitle_label);
            checkView = view.findViewById(R.id.check_image_view);
        }
    }
}
