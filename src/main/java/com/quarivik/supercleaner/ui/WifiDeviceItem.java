/*
 * Builds one row of the Wi-Fi device list. The item holds a device's kind, name, address and
 * whether it is this phone, and bindViewHolder turns those fields into the icon and texts of the
 * views that ViewHolder finds in item_wifi_security_device.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A device on the Wi-Fi network: its name (maker), IP address and kind (WifiNetworkUtils.classify:
 * 0 blocked, 1 phone or trusted, 2 other), or this phone itself.
 */
public final class WifiDeviceItem extends AbstractFlexibleItem<WifiDeviceItem.ViewHolder> {
    public final int type;
    public final String name;
    public final String address;
    public final boolean isSelf;

    public WifiDeviceItem(int type, String name, String address, boolean isSelf) {
        this.type = type;
        this.name = name;
        this.address = address;
        this.isSelf = isSelf;
    }

    /**
     * Identity equality, so two items with equal fields are still different rows to the adapter;
     * hashCode uses identity to match.
     */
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
        return R.layout.item_wifi_security_device;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // isSelf is tested first and wins over type. Otherwise type 1 gives the phone icon, 0 the
        // blocked icon, and any other value, such as 2, the other icon.
        holder.iconView.setImageResource(isSelf || type == 1 ? R.drawable.svg_wifi_device_phone
                : type == 0 ? R.drawable.svg_wifi_device_blocked : R.drawable.svg_wifi_device_other);
        // For this phone the name is passed as the format argument of wifi_security_this_device;
        // other devices show the name unchanged.
        String shown = isSelf ? holder.itemView.getResources().getString(R.string.wifi_security_this_device, name) : name;
        holder.nameLabel.setText(shown);
        holder.addressLabel.setText(address);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameLabel;
        public final TextView addressLabel;

        /**
         * Looks the three views up once per inflated row, so binding only sets their contents.
         */
        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_image_view);
            nameLabel = view.findViewById(R.id.title_label);
            addressLabel = view.findViewById(R.id.content_label);
        }
    }
}
