/*
 * A row of the clipboard history for a FlexibleAdapter, built on the item_organizer_check_row
 * layout. Binding fills the title with the copied text, the subtitle with how long ago it was
 * copied, and the check image from selected. It also wires two listeners: a tap on the row hands
 * this item to onClick, and a tap on the check image flips selected and then calls
 * onSelectionChanged, so the owner can read the flags back from its items. The holder last bound
 * is kept in viewHolder.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * One copied text in the clipboard history: a tap opens it, the check box selects it for deletion.
 */
public final class ClipboardItem extends AbstractFlexibleItem<ClipboardItem.ViewHolder> {
    public final ClipboardItemInfo info;
    public final Callback<Unit> onSelectionChanged;
    public final ActionCallback<ClipboardItem, Unit> onClick;
    public boolean selected;
    public RecyclerView.ViewHolder viewHolder;

    public ClipboardItem(ClipboardItemInfo info, Callback<Unit> onSelectionChanged, ActionCallback<ClipboardItem, Unit> onClick) {
        this.info = info;
        this.onSelectionChanged = onSelectionChanged;
        this.onClick = onClick;
    }

    /**
     * Equality is by identity while the hash follows info, so two items wrapping the same info
     * still count as different rows to the adapter.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return info.hashCode();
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
        viewHolder = holder;
        // A recycled view may keep a sideways offset from its earlier use; setting it to zero puts
        // the row back in place.
        holder.itemView.setTranslationX(0f);
        holder.titleLabel.setText(info.content);
        holder.subtitleLabel.setText(ClipboardHelper.INSTANCE.formatTimeAgo(info.time));
        holder.checkView.setImageResource(selected ? R.drawable.organizer_check_on : R.drawable.organizer_check_off);
        holder.itemView.setOnClickListener(v -> onClick.invoke(this));
        // The check image only flips the flag and notifies; it does not redraw its own icon, which
        // changes once the row is bound again.
        holder.checkView.setOnClickListener(v -> {
            selected = !selected;
            onSelectionChanged.invoke();
        });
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
