/*
 * Builds one row of a list of apps keyed by a string, showing the label and icon looked up for
 * that key and a check box that mirrors a shared selection store. Binding reads the store to pick
 * the checked or unchecked drawable. Tapping the row flips the state in the store, swaps the
 * drawable at once and asks the adapter to redraw every row. The holder finds its four views by id
 * once, and binding hides the divider only on the last row.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class CpuDetailItem extends AbstractFlexibleItem {

    public final String key;

    public final CleanableItem listener;

    public CpuDetailItem(final String key, final CleanableItem listener) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.key = key;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_cpu_detail;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new CpuDetailViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            final FlexibleAdapter adapter,
            final RecyclerView.ViewHolder viewHolder,
            final int position,
            final List list) {
        CpuDetailViewHolder holder = (CpuDetailViewHolder) viewHolder;
        Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.labelView.setText(AppIconLoader2.INSTANCE.getLabel(key));
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.getIcon(key));
        // The state is read from the shared store on every bind, so a recycled holder shows the
        // state of its current key.
        boolean checked = CpuDetailSelection.INSTANCE.isChecked(key);
        if (checked) {
            holder.checkStateView.setImageResource(R.drawable.svg_cpu_detail_item_checked_box);
        } else {
            holder.checkStateView.setImageResource(R.drawable.svg_cpu_detail_item_unchecked_box);
        }

        // The listener is replaced on every bind, so a recycled holder toggles only the key it now
        // shows. The click reads the store again instead of using the captured checked value,
        // because that value is stale after the first tap.
        holder.itemView.setOnClickListener(it -> {
            if (CpuDetailSelection.INSTANCE.isChecked(key)) {
                CpuDetailSelection.INSTANCE.setChecked(key, false);
                holder.checkStateView.setImageResource(R.drawable.svg_cpu_detail_item_unchecked_box);
            } else {
                CpuDetailSelection.INSTANCE.setChecked(key, true);
                holder.checkStateView.setImageResource(R.drawable.svg_cpu_detail_item_checked_box);
            }
            // This rebinds every visible row, and each row then reads the store again for its own
            // key.
            adapter.notifyDataSetChanged();
        });

        // Example: with 5 items only position 4 hides its divider. The else branch brings the
        // divider back when a recycled holder leaves the last position.
        if (position == adapter.getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Equality is by identity while hashCode uses the key. Two items with the same key are
     * therefore unequal but hash alike, which still keeps the equals and hashCode contract.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Example: key "a" has hashCode 97, so the result is 17 * 31 + 97 = 624.
        int result = 17;
        result = result * 31 + key.hashCode();
        return result;
    }

    public static final class CpuDetailViewHolder extends SelectableItemHolder {

        public final ImageView iconView;

        public final TextView labelView;

        public final AppCompatImageView checkStateView;

        public final View divider;

        public CpuDetailViewHolder(final View view, final FlexibleAdapter<?> adapter) {
            super(view, adapter, false);
            Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each lookup is null-checked before the cast, so a layout missing one of these ids
            // fails when the holder is built, not later during bind.
            View icon = view.findViewById(R.id.cpu_detail_item_icon);
            Preconditions.checkNotNullExpressionValue(icon, StringDecoder.decode(new byte[]{}, new byte[]{}));
            iconView  = (ImageView) icon;
            View label = view.findViewById(R.id.cpu_detail_item_label);
            Preconditions.checkNotNullExpressionValue(label, StringDecoder.decode(new byte[]{}, new byte[]{}));
            labelView = (TextView) label;
            View checkState = view.findViewById(R.id.cpu_detail_item_check_state_view);
            Preconditions.checkNotNullExpressionValue(checkState, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkStateView  = (AppCompatImageView) checkState;
            View line = view.findViewById(R.id.line_view);
            Preconditions.checkNotNullExpressionValue(line, StringDecoder.decode(new byte[]{}, new byte[]{}));
            divider = line;
        }

    }

}
