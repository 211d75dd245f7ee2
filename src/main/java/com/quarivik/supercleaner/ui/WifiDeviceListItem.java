/*
 * Heads the device section with a count title and carries the device rows as its sub-items. The
 * adapter shows or hides those rows through isExpanded and setExpanded, and the header's
 * ExpandableViewHolder is built with the adapter for that purpose.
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

/** The devices found on the Wi-Fi network (this phone first), one row each with its maker. */
public final class WifiDeviceListItem extends AbstractFlexibleItem<WifiDeviceListItem.ViewHolder> implements ExpandableItem<WifiDeviceListItem.ViewHolder, WifiDeviceItem> {
    public final ArrayList<WifiDeviceItem> devices = new ArrayList<>();
    /**
     * Starts true, so the device rows show under the header from the first display.
     */
    public boolean expanded = true;
    /**
     * Given by the caller and shown in the title as it is. It is not taken from devices.size(), so
     * the two can differ.
     */
    public final int count;

    public WifiDeviceListItem(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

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
        holder.titleLabel.setText(holder.itemView.getResources().getString(R.string.wifi_security_device_count, count));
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
    public List<WifiDeviceItem> getSubItems() {
        // Returns the list itself, not a copy, so callers add rows by filling devices.
        return devices;
    }

    public static final class ViewHolder extends ExpandableViewHolder {
        public final TextView titleLabel;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
        }
    }
}
