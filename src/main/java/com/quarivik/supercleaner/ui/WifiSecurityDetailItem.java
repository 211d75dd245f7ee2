/*
 * FlexibleAdapter list item that shows one title/content pair in the Wi-Fi security detail layout.
 * The adapter calls createViewHolder to build a DetailViewHolder, which looks up both labels once.
 * bindViewHolder then copies this item's two strings into those labels; position and payloads are
 * not used.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class WifiSecurityDetailItem extends AbstractFlexibleItem {

    public final String title;
    public final String content;

    @Override
    public int getLayoutRes() {
        return R.layout.item_wifi_security_network_detail;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder must be the DetailViewHolder made by createViewHolder, otherwise this cast
        // throws ClassCastException.
        DetailViewHolder detailViewHolder = (WifiSecurityDetailItem.DetailViewHolder) holder;
        Preconditions.checkNotNull(detailViewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        detailViewHolder.titleLabel.setText(title);
        detailViewHolder.contentLabel.setText(content);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new DetailViewHolder(view, adapter);
    }

    public WifiSecurityDetailItem(String title, String content) {
        super();
        Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(content, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.title = title;
        this.content = content;
    }

    /**
     * Equality is by identity, so two items with the same title and content are still distinct to
     * the adapter.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    /**
     * Keeps references to the two labels so that binding does not repeat the findViewById lookups.
     */
    public static final class DetailViewHolder extends SelectableItemHolder {

        public final TextView titleLabel;
        public final TextView contentLabel;

        public DetailViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter, true);
            Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View labelView = view.findViewById(R.id.title_label);
            // Each lookup result goes through checkResultNotNull before it is cast to TextView.
            // The check therefore happens once, when the holder is created, rather than on each
            // bind.
            Preconditions.checkResultNotNull(labelView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.titleLabel = (TextView) labelView;
            labelView = view.findViewById(R.id.content_label);
            Preconditions.checkResultNotNull(labelView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.contentLabel = (TextView) labelView;
        }
    }
}
