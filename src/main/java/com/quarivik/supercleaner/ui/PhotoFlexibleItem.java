/*
 * FlexibleAdapter item for one photo cell: binding loads the photo's image, shows its selection
 * from photo.selected and wires the clicks. A tap on the cell is reported as onOpen; a tap on the
 * check box flips photo.selected on the shared PhotoItem, redraws the box and reports onCheck. Two
 * items are equal only when they wrap the same PhotoItem object.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/** A photo cell of the photo grids: the photo, and a check box that selects it. */
public final class PhotoFlexibleItem extends AbstractFlexibleItem<PhotoFlexibleItem.Holder> {
    public final Context context;
    public final PhotoItem photo;
    /** Hears of clicks on the cell and on its check box; may be null. */
    public Listener listener;

    public interface Listener {
        void onOpen(PhotoFlexibleItem item);

        void onCheck(PhotoFlexibleItem item);
    }

    public PhotoFlexibleItem(Context context, PhotoItem photo) {
        this.context = context;
        this.photo = photo;
    }

    @Override
    public boolean equals(Object other) {
        // Compares by reference, not by path, matching hashCode's identityHashCode so equal items
        // hash alike.
        return other instanceof PhotoFlexibleItem && ((PhotoFlexibleItem) other).photo == photo;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(photo);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_cell;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        ImageRequests.with(holder.itemView.getContext()).load(photo.path).build().into(holder.imageView);
        // Set on every bind because recycled holders keep the previous photo's check image.
        holder.checkView.setImageResource(photo.selected ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
        // Listeners are replaced on each bind so a recycled holder reports this item, not the one
        // it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpen(this);
            }
        });
        holder.checkView.setOnClickListener(v -> {
            // The flag is changed before the listener runs, so onCheck already sees the new
            // selection.
            photo.selected = !photo.selected;
            holder.checkView.setImageResource(photo.selected ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
            if (listener != null) {
                listener.onCheck(this);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView checkView;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.photo_cell_image_view);
            checkView = view.findViewById(R.id.photo_cell_check_view);
        }
    }
}
