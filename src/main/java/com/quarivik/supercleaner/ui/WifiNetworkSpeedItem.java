package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

import java.util.Arrays;
import java.util.List;

public final class WifiNetworkSpeedItem extends AbstractFlexibleItem {
    public final String speed;

    @Override // com.quarivik.supercleaner.ui.AbstractFlexibleItem
    public int getLayoutRes() {
        return R.layout.item_wifi_security_network_speed;
    }

    @Override // com.quarivik.supercleaner.ui.AbstractFlexibleItem
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(itemAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new ViewHolder(view, itemAdapter);
    }

    @Override // com.quarivik.supercleaner.ui.AbstractFlexibleItem
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = viewHolder.speedLabel;
        String speedText = String.format(CollectionUtils.getString(R.string.wifi_security_wifi_network_speed), Arrays.copyOf(new Object[]{this.speed}, 1));
        Preconditions.checkExpressionNotNull(speedText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setText(speedText);
        viewHolder.testButton.setOnClickListener(view -> onTestClick(viewHolder, view));
    }

    public WifiNetworkSpeedItem(String speed) {
        Preconditions.checkNotNull(speed, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.speed = speed;
    }

    public boolean equals(Object obj) {
        return obj == this;
    }

    public static final class ViewHolder extends SelectableItemHolder {
        public final TextView speedLabel;
        public final Button testButton;

        public ViewHolder(View view, FlexibleAdapter<?> itemAdapter) {
            super(view, itemAdapter, true);
            Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(itemAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View findViewById = view.findViewById(R.id.network_speed_label);
            Preconditions.checkExpressionNotNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.speedLabel = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.test_speed_button);
            Preconditions.checkExpressionNotNull(findViewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.testButton = (Button) findViewById2;
        }
    }

    public static final void onTestClick(ViewHolder viewHolder, View view) {
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        viewHolder.testButton.getContext().startActivity(new Intent(viewHolder.testButton.getContext(), WifiSecurityTestSpeedActivity.class));
        UsageTracker.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
