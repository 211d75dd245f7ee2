/*
 * Binds one recycle bin entry to its cell, keeping the tick state in the item's checked field and
 * reporting every change through onChanged. Equality and hashing follow the stored record alone,
 * so two items over the same record are treated as the same entry.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/** A cell of the recycle bin: a thumbnail of the file, its name and a tick box. */
public final class RecycleBinItem extends SelectableItem<RecycleBinItem.Holder> {
    public final Context context;
    public final RecycleBinItemData data;
    public final Callback<Unit> onChanged;
    public final long size;

    public RecycleBinItem(Context context, RecycleBinItemData data, Callback<Unit> onChanged) {
        this.context = context;
        this.data = data;
        this.onChanged = onChanged;
        // The size is read from data once, so it is whatever the defaults bits chose when that
        // data was built.
        this.size = data.size;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycle_bin;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, Holder holder, int position, List payloads) {
        holder.nameView.setText(data.displayName);
        holder.imageView.setImageBitmap(decodeThumbnail(data.info.path, 256));
        // The listener is cleared before setChecked so that restoring the state of a reused cell
        // fires no listener and does not call onChanged.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            checked = isChecked;
            onChanged.invoke();
        });
        // A tap anywhere in the row toggles the box, so it goes through the same change listener.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    /** The picture of the file scaled down to about maxSide pixels, or null when it is no picture. */
    public static Bitmap decodeThumbnail(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode leaves no positive size when the file is not a decodable image, so
        // such a file gets no thumbnail.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: a 4000×3000 photo with maxSide 256 gives 3000 / 256 = 11, and the decoder steps
        // down in powers of two, so it uses 8 and yields about 500×375.
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / maxSide);
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecycleBinItem && data.info.equals(((RecycleBinItem) other).data.info);
    }

    @Override
    public int hashCode() {
        return data.info.hashCode();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.recycle_bin_image_view);
            nameView = view.findViewById(R.id.recycle_bin_name_text_view);
            checkBox = view.findViewById(R.id.recycle_bin_check_box);
        }
    }
}
