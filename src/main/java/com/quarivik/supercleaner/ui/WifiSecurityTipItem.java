/*
 * One row of the tips section. The text given at construction is set on the content_label view of
 * item_wifi_security_tip each time the row is bound.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/** One Wi-Fi safety tip. */
public final class WifiSecurityTipItem extends AbstractFlexibleItem<WifiSecurityTipItem.ViewHolder> {
    public final String text;

    public WifiSecurityTipItem(String text) {
        this.text = text;
    }

    /**
     * Identity equality, so two tips with the same text are still separate rows.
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
        return R.layout.item_wifi_security_tip;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.textLabel.setText(text);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textLabel;

        public ViewHolder(View view) {
            super(view);
            // Found once per inflated view; bindViewHolder only sets its text.
            textLabel = view.findViewById(R.id.content_label);
        }
    }
}
