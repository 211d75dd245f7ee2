/*
 * A row for a FlexibleAdapter over the item_organizer_check_row layout. The title shows the
 * contact's name, or the number when the name is null or empty; the subtitle always shows the
 * number, and the check image reflects selected. Binding sets no listeners, so the code handling
 * the adapter's clicks has to flip selected and have the row bound again for the icon to change.
 */
package com.quarivik.supercleaner.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * A contact's number offered for the call assistant's blacklist; the adapter's click toggles its selection.
 */
public final class ContactItem extends AbstractFlexibleItem<ContactItem.ViewHolder> {
    public final String name;
    public final String number;
    public boolean selected;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * Equality is by identity while the hash comes from the number, so two items for one number
     * are distinct rows with the same hash; a null number throws when hashed.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_organizer_check_row;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // TextUtils.isEmpty treats null and "" alike, so a contact without a name is titled with
        // its number.
        holder.titleLabel.setText(TextUtils.isEmpty(name) ? number : name);
        holder.subtitleLabel.setText(number);
        holder.checkView.setImageResource(selected ? R.drawable.organizer_check_on : R.drawable.organizer_check_off);
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public final TextView titleLabel;
        public final TextView subtitleLabel;
        public final ImageView checkView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            subtitleLabel = view.findViewById(R.id.subtitle_label);
            checkView = view.findViewById(R.id.check_image_view);
        }
    }
}
