/*
 * Shows the head row of the CPU cooler list: the device temperature and the number of apps the CPU
 * scan found. Nothing is stored in the item. Each bind reads the sticky battery broadcast and the
 * size of CpuCoolerTasks.allItems again, so the row shows current values whenever the adapter
 * rebinds it.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;
import java.util.Locale;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/** The head of the CPU cooler's list: the temperature now and how many running apps heat the CPU. */
public final class CpuSummaryItem extends AbstractFlexibleItem<CpuSummaryItem.ViewHolder> {

    /** The device temperature in degrees Celsius, from the last battery broadcast; NaN when unknown. */
    public static float readTemperature(Context context) {
        // Registering a null receiver registers nothing; it only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null when there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing extra gives NaN rather than the 0 default, so the row can show "--" instead of
        // a false 0.0°C.
        if (battery == null || !battery.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) {
            return Float.NaN;
        }
        // The extra is in tenths of a degree, so 352 becomes 35.2.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    @Override
    public boolean equals(Object other) {
        // Every CpuSummaryItem equals every other, so any two summary items count as the same
        // item.
        return other instanceof CpuSummaryItem;
    }

    @Override
    public int hashCode() {
        // All instances share this one hash, which keeps hashCode consistent with equals.
        return CpuSummaryItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cpu_detail_summary;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        float temperature = readTemperature(holder.itemView.getContext());
        // Locale.US keeps the decimal separator a dot in every device locale, so 35.2 prints as
        // "35.2°C".
        holder.temperatureLabel.setText(Float.isNaN(temperature) ? "--" : String.format(Locale.US, "%.1f°C", temperature));
        // The count is the size of every scanned app in allItems, not the number of selected apps
        // in selectedKeys.
        holder.countLabel.setText(holder.itemView.getResources().getString(R.string.cpu_cooler_app_count, CpuCoolerTasks.allItems.size()));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView temperatureLabel;
        public final TextView countLabel;

        public ViewHolder(View view) {
            super(view);
            temperatureLabel = view.findViewById(R.id.temperature_label);
            countLabel = view.findViewById(R.id.count_label);
        }
    }
}
