/*
 * Builds one row of a storage-cleaning list, showing a title, an icon, a total size, a description
 * and up to four image previews for a group of file types. Callers feed the item through
 * addFileType, which keeps fileTypes in descending fileCount order and adds each fileCount to
 * totalSize. bindViewHolder then shows a progress bar while scanning is true, or the preview strip
 * once it is false. The strip is filled by a chain of asynchronous image loads: loadPreview starts
 * one load, and its listener posts the next call onto the handler. The chain stops when released
 * is set, the list runs out, or the fourth slot is used.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.List;

public final class SpaceImageAdapter extends AbstractFlexibleItem {

    /**
     * Looks up every child view of the row layout once, so binding only sets values; each lookup
     * fails fast through requireNonNull if the layout lacks that id.
     */
    public static final class ImageViewHolder extends SelectableItemHolder {

        public final AppCompatImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final TextView descView;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView previewView3;
        public final AppCompatImageView previewView4;
        public final View previewContainer;
        public final ProgressBar progressBar;

        public ImageViewHolder(final View itemView, final FlexibleAdapter<?> itemAdapter) {
            super(itemView, itemAdapter, false);

            Preconditions.checkNotNull(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));

            View findViewById = itemView.findViewById(R.id.icon_image_view);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.iconView = (AppCompatImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title_label);
            Preconditions.requireNonNull(findViewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.titleView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.size_label);
            Preconditions.requireNonNull(findViewById3, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.sizeView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.desc_label);
            Preconditions.requireNonNull(findViewById4, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.descView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.preview_image_view_1);
            Preconditions.requireNonNull(findViewById5, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.previewView1 = (AppCompatImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.preview_image_view_2);
            Preconditions.requireNonNull(findViewById6, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.previewView2 = (AppCompatImageView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.preview_image_view_3);
            Preconditions.requireNonNull(findViewById7, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.previewView3 = (AppCompatImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.preview_image_view_4);
            Preconditions.requireNonNull(findViewById8, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.previewView4 = (AppCompatImageView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.preview_image_container);
            Preconditions.requireNonNull(findViewById9, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.previewContainer = findViewById9;
            View findViewById10 = itemView.findViewById(R.id.progress_bar);
            Preconditions.requireNonNull(findViewById10, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.progressBar = (ProgressBar) findViewById10;
        }
    }

    public final Context context;
    public final String title;
    public final int iconRes;
    public final String description;
    /**
     * Kept in descending fileCount order by addFileType, with at most one entry per typeName;
     * index 0 is the entry the row click opens and the first file the preview chain loads.
     */
    public final List<FileTypeInfo> fileTypes;

    /**
     * Running sum of fileCount over each accepted entry; zero selects the muted size colour and
     * makes the description visible.
     */
    public long totalSize;
    /**
     * While true, bindViewHolder hides the previews and description and shows the progress bar
     * instead.
     */
    public boolean scanning;
    /**
     * Once true, loadPreview returns at once, which ends any preview chain still waiting on the
     * handler.
     */
    public boolean released;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the item, and the follow-up loads posted by the image callbacks run there.
     */
    public final Handler handler;

    /**
     * Starts with an empty type list and a totalSize of 0, so until addFileType is called the row
     * shows a zero size in the muted colour.
     */
    public SpaceImageAdapter(final Context context, final String title, final int iconRes, final String description) {

        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
        this.fileTypes = new ArrayList<>();
        this.handler = new Handler();
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter itemAdapter, final RecyclerView.ViewHolder a0Var, final int n, final List list) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) a0Var;

        Preconditions.checkNotNull(imageViewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(list, StringDecoder.decode(new byte[]{}, new byte[]{}));

        final AppCompatImageView iconView = imageViewHolder.iconView;
        final int iconRes = this.iconRes;
        iconView.setImageResource(iconRes);
        imageViewHolder.titleView.setText(this.title);
        imageViewHolder.sizeView.setText(FileSizeFormatter.INSTANCE.format(this.totalSize, true));
        // Both branches pass the same context; only the colour resource depends on whether
        // totalSize is zero.
        imageViewHolder.sizeView.setTextColor(ColorCompat.getColor((this.totalSize == 0L) ? this.context : this.context, (this.totalSize == 0L) ? R.color.black_36_transparent : R.color.space_size_label_positive));

        imageViewHolder.descView.setText(this.description);

        // A new listener is set on each bind so that a recycled row opens this item's detail
        // screen, not a previous item's.
        imageViewHolder.itemView.setOnClickListener(v -> openDetail(this, v));

        if (this.scanning) {
            imageViewHolder.previewContainer.setVisibility(View.INVISIBLE);
            imageViewHolder.progressBar.setVisibility(View.VISIBLE);
            imageViewHolder.descView.setVisibility(View.GONE);
        } else {

            imageViewHolder.previewContainer.setVisibility(View.VISIBLE);
            imageViewHolder.progressBar.setVisibility(View.GONE);

            // With a nonzero totalSize the description's visibility is left as the holder's
            // previous bind set it.
            if (this.totalSize == 0L) {
                imageViewHolder.descView.setVisibility(View.VISIBLE);
            }

            // Starts the preview chain at file index 0 in the first slot; the load callbacks fill
            // the later slots.
            this.loadPreview(0, imageViewHolder.previewView1, imageViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter itemAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new ImageViewHolder(view, itemAdapter);
    }

    /**
     * Ignores a type whose typeName already appears (TextUtils.equals also treats two nulls as
     * equal), then inserts it before the first entry with a smaller fileCount. Example: with
     * counts [9, 5, 2], adding 5 passes 9 and the equal 5, then goes before 2 to give [9, 5, 5,
     * 2], so ties keep arrival order.
     */
    public final void addFileType(final FileTypeInfo typeInfo) {

        Preconditions.checkNotNull(typeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (FileTypeInfo fileTypeInfo : this.fileTypes) {
            if (TextUtils.equals(fileTypeInfo.typeName, typeInfo.typeName)) {
                return;
            }
        }

        boolean insert = false;

        // keep the list ordered from largest to smallest
        for (int i = 0, listSize = this.fileTypes.size(); i < listSize; i++) {

            final FileTypeInfo fileTypeInfo = this.fileTypes.get(i);
            if (typeInfo.fileCount > fileTypeInfo.fileCount) {
                this.fileTypes.add(i, typeInfo);
                insert = true;
                break;
            }
        }

        // Reached when the list is empty or no entry has a smaller count, so the new type goes
        // last.
        if (!insert) {
            this.fileTypes.add(typeInfo);
        }

        // A duplicate typeName returns earlier and adds nothing here.
        this.totalSize += typeInfo.fileCount;

    }

    /**
     * Loads the image named by fileTypes[previewIndex].typeName into previewView, and the listener
     * continues with previewIndex + 1. A null slot or an index past the end of the list ends the
     * chain silently. Example with three types: index 0 succeeds in slot 1; index 1 fails in slot
     * 2, so index 2 is tried in slot 2 and succeeds; index 3 then gets slot 3, is out of range,
     * and the chain stops.
     */
    public final void loadPreview(final int previewIndex, final AppCompatImageView previewView, final ImageViewHolder holder) {
        if (this.released) {
            return;
        }

        if (previewView != null && previewIndex < this.fileTypes.size()) {
            final ImageRequestBuilder request = ImageRequests.with(this.context).load(this.fileTypes.get(previewIndex).typeName);
            // on success fill the next preview slot, on failure try the next file in the same slot
            final ImageLoadListener listener = new ImageLoadListener() {
                @Override
                public final boolean onResourceReady(final Object o, final Object o2, final ImageTarget imageTarget, final LoadDataSource loadDataSource, final boolean b) {

                    Preconditions.checkNotNull(o2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(imageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(loadDataSource, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The next load is posted rather than called directly, so it starts after this
                    // callback returns and runs on the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            retryPreviewAfterFailure(previewView, holder, SpaceImageAdapter.this, previewIndex);
                        }
                    });

                    return false;
                }

                @Override
                public final boolean onLoadFailed(final LoadException loadException, final Object o, final ImageTarget imageTarget, final boolean b) {
                    Preconditions.checkNotNull(o, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(imageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPreview(SpaceImageAdapter.this, previewIndex, previewView, holder);
                        }
                    });

                    return false;
                }

                // Moves to the next slot, from previewView1 to 2 to 3 to 4; after previewView4 it
                // passes null, so loadPreview stops after four previews.
                public static final void retryPreviewAfterFailure(final AppCompatImageView imageView, final ImageViewHolder imageViewHolder, final SpaceImageAdapter spaceImageAdapter, final int n) {
                    Preconditions.checkNotNull(imageViewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(spaceImageAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    spaceImageAdapter.loadPreview(n + 1, (imageView == imageViewHolder.previewView1) ? imageViewHolder.previewView2 : ((imageView == imageViewHolder.previewView2) ? imageViewHolder.previewView3 : ((imageView == imageViewHolder.previewView3) ? imageViewHolder.previewView4 : null)), imageViewHolder);
                }

                // Keeps the same slot, so a file that failed to load leaves no gap in the strip.
                public static final void loadNextPreview(final SpaceImageAdapter spaceImageAdapter, final int n, final AppCompatImageView appCompatImageView, final ImageViewHolder imageViewHolder) {
                    Preconditions.checkNotNull(spaceImageAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(imageViewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    spaceImageAdapter.loadPreview(n + 1, appCompatImageView, imageViewHolder);
                }
            };
            // Replaces any listeners already on the request with this single one.
            request.listeners = null;
            ArrayList list = new ArrayList<>();
            request.listeners = list;
            list.add(listener);
            request.applyOptions().into(previewView);

        }
    }

    /**
     * Does nothing for an item with no file types; otherwise it opens the detail screen with the
     * typeId of the first entry, the one with the largest fileCount.
     */
    public static final void openDetail(final SpaceImageAdapter adapter, final View view) {
        Preconditions.checkNotNull(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!adapter.fileTypes.isEmpty()) {
            final Intent intent = new Intent(adapter.context, SpaceDetailActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adapter.fileTypes.get(0).typeId);
            // CLEAR_TOP together with SINGLE_TOP brings back an existing SpaceDetailActivity on
            // the back stack instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(adapter.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            adapter.context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_home_image_item;
    }

    @Override
    public boolean equals(final Object o) {
        // Two items are equal only when they are the same object, whatever their contents.
        return this == o;
    }

    @Override
    public int hashCode() {
        // Combines title, context, totalSize, fileTypes and handler with the usual multiply-by-31
        // scheme; because totalSize and fileTypes change as types are added, the result changes
        // with them.
        return 31 * (31 * (HashUtils.combine(this.title, 31 * this.context.hashCode(), 31) + java.lang.Long.hashCode(this.totalSize)) + this.fileTypes.hashCode()) + this.handler.hashCode();
    }

}
