/*
 * Shows one file of the download folder as a checkable row. The item keeps the file and its
 * selected flag. Binding fills the holder's views and wires the checkbox container to toggle.
 * Toggle flips the flag and then calls onChanged with the item.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

// One file of the download folder; its check box selects it for deletion.
public final class DownloadItem extends AbstractFlexibleItem<DownloadItem.ViewHolder> {
    public final ScannedFile file;
    public final ActionCallback<DownloadItem, Unit> onChanged;
    /**
     * Starts false, so a new row is unchecked until toggled.
     */
    public boolean selected;

    public DownloadItem(ScannedFile file, ActionCallback<DownloadItem, Unit> onChanged) {
        this.file = file;
        this.onChanged = onChanged;
    }

    public final void toggle() {
        selected = !selected;
        // The callback runs after the flip, so it sees the new value. The row's own check view
        // changes only when the item is bound again.
        onChanged.invoke(this);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, so two items for the same path are never equal. They still hash
        // alike, which the equals and hashCode contract allows.
        return this == other;
    }

    @Override
    public int hashCode() {
        // A null path would throw here.
        return file.path.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.iconView.setImageResource(R.drawable.svg_file_icon_file);
        holder.titleView.setText(file.name);
        holder.subtitleView.setText(FileSizeFormatter.INSTANCE.format(file.size, true));
        // State 0 is drawn when the item is selected, and 1 otherwise.
        holder.checkView.setState(selected ? 0 : 1);
        // The listener is set again on every bind, so a recycled holder toggles the item it is
        // bound to now, not an earlier one.
        holder.checkContainer.setOnClickListener(v -> toggle());
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public final AppCompatImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ThreeStateView checkView;
        public final View checkContainer;

        public ViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            // Passes the adapter up to FlexibleViewHolder.
            super(view, adapter);
            iconView = view.findViewById(R.id.icon_image_view);
            titleView = view.findViewById(R.id.title_label);
            subtitleView = view.findViewById(R.id.subtitle_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }
    }
}
