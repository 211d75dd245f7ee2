/*
 * Shows one photo album as a FlexibleAdapter list cell and opens it on tap. The adapter inflates
 * item_album and gets a Holder that looks up the three text views once. bindViewHolder then fills
 * those views on each bind, summing the photos' sizes anew every time. A tap calls open, which
 * starts the image preview screen for this album. equals and hashCode use only title and path, so
 * two items with the same title and folder are equal even when their photo lists differ.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.photovideoclean.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/** A cell of the album list: the album's name, how many photos it holds and their size. */
public final class AlbumItem extends AbstractFlexibleItem {
    /**
     * Passed to the preview screen, and together with path it makes up the item's identity in
     * equals and hashCode.
     */
    public final String title;
    /**
     * An empty string skips the folder extra in open; the shown code never treats it as null.
     */
    public final String path;
    public final ArrayList<PhotoInfo> photos;

    public AlbumItem(String title, String path, ArrayList<PhotoInfo> photos) {
        this.title = title;
        this.path = path;
        this.photos = photos;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_album;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new Holder(view);
    }

    @Override
    public final void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Holder holder = (Holder) viewHolder;
        // Summed as a long so that large totals don't overflow an int; photos of 1,500,000 and
        // 2,500,000 bytes give 4,000,000, which the formatter turns into text.
        long size = 0L;
        for (PhotoInfo photo : photos) {
            size += photo.size;
        }
        holder.titleView.setText(title);
        // Shows the number of photos in the list, not their bytes.
        holder.countView.setText(String.valueOf(photos.size()));
        holder.sizeView.setText(FileSizeFormatter.INSTANCE.format(size, true));
        holder.itemView.setOnClickListener(v -> open(v.getContext()));
    }

    /**
     * Opens the album's photos in the image preview screen, which reads the title and the folder under hidden extra
     * names: where both decode alike, the folder (when the album has one) stands for the title.
     */
    public final void open(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        if (!path.isEmpty()) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        }
        context.startActivity(intent);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AlbumItem && title.equals(((AlbumItem) other).title) && path.equals(((AlbumItem) other).path);
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, so equal items hash alike.
        return title.hashCode() * 31 + path.hashCode();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView countView;
        public final TextView sizeView;

        public Holder(View view) {
            super(view);
            titleView = view.findViewById(R.id.album_title_text_view);
            countView = view.findViewById(R.id.album_count_text_view);
            sizeView = view.findViewById(R.id.album_item_size_text_view);
        }
    }
}
