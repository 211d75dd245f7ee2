/*
 * A tickable row for one installed app on the ignore-list picker. It shows the app's label and
 * icon and keeps the tick in selected. Rows are equal when they name the same package, which
 * matches hashCode.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A row of the "add to boost ignore list" screen: an installed app that can be ticked. */
public final class BoostAddItem extends AbstractFlexibleItem {

    public final Context context;
    public final String packageName;
    public boolean selected;
    public boolean released;

    public BoostAddItem(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_boost_add_to_ignore_list;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view);
    }

    @Override
    public final void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Holder holder = (Holder) viewHolder;
        // A null label falls back to the package name, so the row is never blank.
        String label = AppIconLoader2.INSTANCE.getLabel(packageName);
        holder.labelView.setText(label == null ? packageName : label);
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.loadIcon(packageName));
        // The old listener is detached first because it still writes into the item this recycled
        // holder showed before. Without this, the setChecked below would overwrite that item's
        // selected with this item's value.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected);
        // Only after the box is set does a listener start writing the user's changes into this
        // item's selected.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> selected = checked);
        // A click on the row toggles the box, which fires the listener above, so row clicks and
        // box clicks both update selected.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public final boolean equals(Object other) {
        // Two items for the same package are equal whatever their tick state, and the hash below
        // agrees.
        return other instanceof BoostAddItem && packageName.equals(((BoostAddItem) other).packageName);
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final CheckBox checkBox;

        public Holder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_view);
            labelView = view.findViewById(R.id.label_view);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
