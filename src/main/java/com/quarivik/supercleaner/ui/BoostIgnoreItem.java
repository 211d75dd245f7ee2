/*
 * A row of the ignore list showing an app's label and icon and a remove control. A click on the
 * control hands this item and its package name to the callback given at construction. Items are
 * equal when they name the same package.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A row of the boost ignore list: an ignored app and its "remove" button. */
public final class BoostIgnoreItem extends AbstractFlexibleItem {

    public final Context context;
    public final String packageName;
    /**
     * Invoked with this item and its package name, and its Unit result is not used. It must not be
     * null, because the click calls it without a check.
     */
    public final ResultCallback<BoostIgnoreItem, String, Unit> removeListener;

    public BoostIgnoreItem(Context context, String packageName, ResultCallback<BoostIgnoreItem, String, Unit> removeListener) {
        this.context = context;
        this.packageName = packageName;
        this.removeListener = removeListener;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_boost_ignore_list;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view);
    }

    @Override
    public final void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Holder holder = (Holder) viewHolder;
        // A null label falls back to the package name.
        String label = AppIconLoader2.INSTANCE.getLabel(packageName);
        holder.labelView.setText(label == null ? packageName : label);
        holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.loadIcon(packageName));
        // The click listener is replaced on every bind, so a recycled view always reports the item
        // it shows now.
        holder.removeView.setOnClickListener(v -> removeListener.invoke(this, packageName));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality by package name, matching the hash below, so two rows for the same app count as
        // equal.
        return other instanceof BoostIgnoreItem && packageName.equals(((BoostIgnoreItem) other).packageName);
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final View removeView;

        public Holder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_view);
            labelView = view.findViewById(R.id.label_view);
            // Held as a plain View because only its click is used.
            removeView = view.findViewById(R.id.remove_button);
        }
    }
}
