/*
 * One step row in the accessibility guide list, drawn from the item_acc_acquire_guide layout. The
 * active and completed flags are set from outside and decide the look at bind time. The text is
 * fully opaque when either flag is set and half transparent otherwise, and the check mark shows
 * only when the step is completed.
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

/** A step of the accessibility guide: a permission the service turns on; lit while it is under way, ticked when done. */
public final class GuideItem extends AbstractFlexibleItem {

    public final Context context;
    public final String description;
    /**
     * Changing either flag does not redraw the row; the adapter must rebind the item to show the
     * change.
     */
    public boolean active;
    public boolean completed;

    public GuideItem(Context context, String description) {
        this.context = context;
        this.description = description;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_acc_acquire_guide;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view);
    }

    @Override
    public final void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Holder holder = (Holder) viewHolder;
        holder.descView.setText(description);
        holder.descView.setAlpha(active || completed ? 1.0f : 0.5f);
        // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift when
        // a step completes.
        holder.checkView.setVisibility(completed ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity equality: two steps with the same text are still different items, and hashing
        // by description stays consistent because equal items are the same object.
        return this == other;
    }

    @Override
    public final int hashCode() {
        return description.hashCode();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView descView;
        public final ImageView checkView;

        public Holder(View view) {
            super(view);
            descView = view.findViewById(R.id.desc_view);
            checkView = view.findViewById(R.id.check_view);
        }
    }
}
