/*
 * Shows one list card with battery readings in a FlexibleAdapter list. createViewHolder finds the
 * card's five child views and wraps them in a ViewHolder. bindViewHolder then reads a sticky
 * battery broadcast and a reflected capacity value and writes all three as text. Readings are
 * fetched again on every bind, not cached, and tapping the card opens DeviceInfoActivity through
 * the stored context.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.deviceinfo.DeviceInfoActivity;
import com.oh.app.view.TypefaceTextView;

import java.util.List;

public final class BatteryStateItem extends AbstractFlexibleItem {

    /**
     * Used for the broadcast lookup and the reflective constructor in bindViewHolder, and for
     * starting the activity on click.
     */
    public final Context context;

    public static final class ViewHolder extends SelectableItemHolder {

        /**
         * Holds the child views found once in createViewHolder, so bindViewHolder can set text
         * without searching the view tree again.
         */
        public final CardItemViews binding;

        public ViewHolder(CardItemViews cardItemViews, FlexibleAdapter<?> itemAdapter) {
            super(cardItemViews.root, itemAdapter, false);
            Preconditions.checkNotNullParameter(cardItemViews, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(itemAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.binding = cardItemViews;
        }
    }

    public BatteryStateItem(Context context) {
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_battery_state_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        double capacity;
        Preconditions.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing a null receiver only returns the last sticky broadcast that matches the filter,
        // without subscribing, so nothing needs unregistering; checkNotNull fails if no such
        // broadcast exists.
        Intent batteryStatus = this.context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        Preconditions.checkNotNull(batteryStatus);
        // Integer division truncates, so an extra of 4350 gives 4; a missing extra gives 0.
        int voltage = batteryStatus.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) / 1000;
        // Dividing by 10.0 keeps one decimal, so 305 becomes 30.5.
        double temperature = batteryStatus.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) / 10.0d;
        // Capacity is read via reflection; 0.0 when that fails.
        try {
            // The class is loaded by name and built through its Context constructor; a missing
            // class, constructor or method lands in the catch below.
            Object powerProfile = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getConstructor(Context.class).newInstance(this.context);
            Preconditions.checkNotNullExpressionValue(powerProfile, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object capacityValue = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(powerProfile);
            if (capacityValue == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A non-Double result throws ClassCastException, which the catch also turns into 0.0.
            capacity = (Double) capacityValue;
        } catch (Exception e) {
            e.printStackTrace();
            capacity = 0.0d;
        }
        CardItemViews cardItemViews = ((ViewHolder) viewHolder).binding;
        // Temperature goes to valueText and voltage to unitText; only the capacity text gets a
        // suffix appended.
        cardItemViews.valueText.setText(String.valueOf(temperature));
        cardItemViews.unitText.setText(String.valueOf(voltage));
        cardItemViews.titleText.setText(String.valueOf(capacity) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set again on each bind, replacing the previous listener.
        cardItemViews.root.setOnClickListener(view -> openDeviceInfo(this, view));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(itemAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Child views are checked in a fixed order, and the first missing id throws a
        // NullPointerException naming that resource, so a broken layout fails when the holder is
        // created rather than at bind. The root is cast to CardView, so the layout root must be
        // one.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_arrow);
        if (imageView != null) {
            TypefaceTextView typefaceTextView = (TypefaceTextView) view.findViewById(R.id.tv_capacity);
            if (typefaceTextView != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_label_available);
                if (textView != null) {
                    TypefaceTextView typefaceTextView2 = (TypefaceTextView) view.findViewById(R.id.tv_temperature);
                    if (typefaceTextView2 != null) {
                        TypefaceTextView typefaceTextView3 = (TypefaceTextView) view.findViewById(R.id.tv_voltage);
                        if (typefaceTextView3 != null) {
                            CardItemViews cardItemViews = new CardItemViews((CardView) view, imageView, typefaceTextView, textView, typefaceTextView2, typefaceTextView3);
                            Preconditions.checkNotNullExpressionValue(cardItemViews, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return new ViewHolder(cardItemViews, itemAdapter);
                        }
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getResources().getResourceName(R.id.tv_voltage));
                    }
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getResources().getResourceName(R.id.tv_temperature));
                }
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getResources().getResourceName(R.id.tv_label_available));
            }
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getResources().getResourceName(R.id.tv_capacity));
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getResources().getResourceName(R.id.iv_arrow));
    }

    /**
     * Starts DeviceInfoActivity from the item's stored context; the clicked view is not read.
     */
    public static final void openDeviceInfo(BatteryStateItem batteryStateItem, View view) {
        Preconditions.checkNotNullParameter(batteryStateItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        batteryStateItem.context.startActivity(new Intent(batteryStateItem.context, DeviceInfoActivity.class));
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        return BatteryStateItem.class.hashCode();
    }
}
