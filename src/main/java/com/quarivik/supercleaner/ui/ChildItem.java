/*
 * Binds one app row of a FlexibleAdapter list by its package name. The icon and label come from
 * AppIconLoader2, and the raw name stands in when no label is found. The check box image mirrors
 * the mutable checked flag. A click on the row flips that flag in place and then runs the callback
 * so the owner can react, but the image changes only when the adapter binds the row again.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/** One app in the battery saver's list; a click checks or unchecks it (checked apps get stopped). */
public final class ChildItem extends AbstractFlexibleItem<ChildItem.ViewHolder> {
    /** 0: an app that drains the battery fast, 1: another running app. */
    public final int type;
    public final Context context;
    public final String name;
    public boolean checked;
    public final Callback<Unit> callback;

    public ChildItem(int type, Context context, String name, boolean checked, Callback<Unit> callback) {
        this.type = type;
        this.context = context;
        this.name = name;
        this.checked = checked;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity while hashCode uses the name, so two rows for the same app stay
        // distinct but share a hash; equal objects still always hash alike.
        return this == other;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_battery_saver_app;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.getIcon(name));
        String label = AppIconLoader2.INSTANCE.getLabel(name);
        holder.labelView.setText(label != null ? label : name);
        holder.checkView.setImageResource(checked ? R.drawable.svg_cpu_detail_item_checked_box : R.drawable.svg_cpu_detail_item_unchecked_box);
        // The listener is set again on every bind and replaces the one left by the view's previous
        // item, so a recycled view toggles the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            checked = !checked;
            callback.invoke();
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final ImageView checkView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_image_view);
            labelView = view.findViewById(R.id.title_label);
            checkView = view.findViewById(R.id.check_image_view);
        }
    }
}
