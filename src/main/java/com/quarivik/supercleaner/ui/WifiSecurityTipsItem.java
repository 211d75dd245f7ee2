/*
 * Heads the tips section with a fixed title and carries its WifiSecurityTipItem rows as sub-items.
 * Like the other section headers it uses item_wifi_security_section and hands the adapter the tips
 * list itself.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/** Tips for keeping the Wi-Fi network safe, one row each. */
public final class WifiSecurityTipsItem extends AbstractFlexibleItem<WifiSecurityTipsItem.ViewHolder> implements ExpandableItem<WifiSecurityTipsItem.ViewHolder, WifiSecurityTipItem> {
    /**
     * getSubItems returns this list as it is, so adding tips here is how the section gets its
     * rows.
     */
    public final ArrayList<WifiSecurityTipItem> tips = new ArrayList<>();
    /**
     * Starts expanded, so the tips show under the header from the first display.
     */
    public boolean expanded = true;

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    /**
     * Identity hash, matching the identity equals above.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wifi_security_section;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(holder.itemView.getResources().getString(R.string.wifi_security_tips));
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
    public List<WifiSecurityTipItem> getSubItems() {
        return tips;
    }

    public static final class ViewHolder extends ExpandableViewHolder {
        public final TextView titleLabel;

        /**
         * The adapter goes to ExpandableViewHolder so the header row can expand and collapse its
         * sub-items in that adapter.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
        }
    }
}
