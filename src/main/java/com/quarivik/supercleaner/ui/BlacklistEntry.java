/*
 * A FlexibleAdapter row with an add button and a remove button. Each click goes to whatever
 * listener is set at the moment of the click, together with this entry. Entries compare by
 * identity, so two instances are never equal.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The actions row that opens under a blacklisted number: add another number, or remove this one.
 */
public final class BlacklistEntry extends AbstractFlexibleItem<BlacklistEntry.ViewHolder> {

    public interface BlacklistEntryListener {
        void onEntryAdded(BlacklistEntry entry);

        void onEntryRemoved(BlacklistEntry entry);
    }

    /**
     * May be null, and clicks are then ignored. It is read when the click happens, so a listener
     * set after binding still receives clicks.
     */
    public BlacklistEntryListener listener;

    @Override
    public boolean equals(Object other) {
        // Identity equality paired with the identity hash below keeps equals and hashCode
        // consistent and makes each instance a distinct item.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_call_assistant_blacklist_entry;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Both click listeners are set again on every bind, replacing those left on a recycled
        // view. The lambdas pass this entry rather than a position.
        holder.itemView.findViewById(R.id.add_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEntryAdded(this);
            }
        });
        holder.itemView.findViewById(R.id.remove_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEntryRemoved(this);
            }
        });
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
