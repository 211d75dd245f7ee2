/*
 * Models one junk category as a row in a flexible list: it gathers junk file entries, unique by
 * path and kept largest first, with a running total size. Binding shows the title, the total size
 * or a scan spinner, an icon chosen by type and up to four preview images. The previews load one
 * at a time, and each load result posts the next load through the handler. Tapping the row gives
 * the entry list to JunkCleaner and opens a detail screen chosen by type. After release() is
 * called, previews and thumbnails are no longer drawn.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.specialclean.filedetail.FileDetailActivity;
import com.oh.app.modules.specialclean.imagedetail.ImageDetailActivity;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class JunkPreviewAdapter extends AbstractFlexibleItem implements ItemDelegate {

    public final Context context;
    public final int junkType;
    public final String title;
    public final String detailTitle;
    public final String extraInfo;
    /**
     * Sorted by fileSize from largest to smallest, with no two entries sharing a filePath; the
     * click handler passes this same list object to JunkCleaner.
     */
    public final List<AppJunkInfo> junkInfos;
    /**
     * Created with the no-argument Handler constructor, so it binds to the constructing thread's
     * Looper, and that thread must have one; it posts every next-step preview load.
     */
    public final Handler handler;

    /**
     * Only used for types 6 and 7; it stays null until assigned from outside, and while it is null
     * each bind starts a background task.
     */
    public Drawable thumbnail;

    /**
     * The sum of fileSize over the accepted entries only; a duplicate path adds nothing.
     */
    public long totalSize;
    public boolean scanning;
    public boolean released;
    public boolean expanded;

    public JunkPreviewAdapter(final Context context, final int type,
                              final String title, final String detailTitle, final String extra) {
        this.context = context;
        junkType = type;
        this.title = title;
        this.detailTitle = detailTitle;
        extraInfo = extra;

        junkInfos = new ArrayList<>();
        handler = new Handler();

        // A new row starts in the scanning state, so the first bind shows the spinner and hides
        // the size and the arrow.
        scanning = true;
    }

    /**
     * Skips drawing once the item is released; a null thumbnail clears the icon.
     */
    public static final void showThumbnail(final JunkPreviewAdapter adapter, final ItemViewHolder holder) {
        if (!adapter.released) {
            holder.iconImageView.setImageDrawable(adapter.thumbnail);
        }
    }

    /**
     * The duplicate check is a linear scan by path, so each add is O(n). Example: with sizes [500,
     * 200], adding 300 passes index 0 (not greater) and goes in at index 1, giving [500, 300, 200]
     * and totalSize += 300.
     */
    public final void addJunkInfo(final AppJunkInfo appJunkInfo) {
        for (final AppJunkInfo junkInfo : junkInfos) {
            if (TextUtils.equals(junkInfo.filePath, appJunkInfo.filePath)) {
                return;
            }
        }

        // Keep the list ordered by size, largest first.
        boolean inserted = false;
        for (int i = 0, size = junkInfos.size(); i < size; i++) {
            // The comparison is strict, so an entry equal in size to existing ones goes after
            // them.
            if (appJunkInfo.fileSize > junkInfos.get(i).fileSize) {
                junkInfos.add(i, appJunkInfo);
                inserted = true;
                break;
            }
        }
        // This covers an empty list, or a new entry no larger than every existing one.
        if (!inserted) {
            junkInfos.add(appJunkInfo);
        }
        totalSize += appJunkInfo.fileSize;
    }

    @Override
    public void bindViewHolder(
            final @NonNull FlexibleAdapter itemAdapter,
            final @NonNull RecyclerView.ViewHolder viewHolder, final int position,
            final @NonNull List payloads) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        // A zero total is shown in grey and any other total in green.
        if (totalSize == 0) {
            holder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.black_36_transparent));
        } else {
            holder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.primary_green));
        }

        // Type 1 uses the video icon, types 6 and 7 use the loaded thumbnail, and every other type
        // uses the picture icon.
        switch (junkType) {
            case 1: {
                holder.iconImageView.setImageResource(R.drawable.svg_special_clean_video);
                break;
            }
            case 6:
            case 7: {
                if (thumbnail == null) {
                    BackgroundExecutor.INSTANCE.execute(new ThumbnailLoadCallback(this, holder));
                }
                // This runs right away with whatever thumbnail is current, possibly null, before
                // the background task finishes.
                holder.iconImageView.setImageDrawable(thumbnail);
                break;
            }
            default: {
                holder.iconImageView.setImageResource(R.drawable.svg_special_clean_picture);
                break;
            }
        }

        if (scanning) {
            holder.scanProgressBar.setVisibility(View.VISIBLE);
            holder.sizeLabel.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.scanProgressBar.setVisibility(View.GONE);
            holder.sizeLabel.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
        }

        final int finalType = junkType;
        holder.itemView.setOnClickListener(view -> {
            // The list is read at tap time, so it holds every entry added up to that moment.
            JunkCleaner.INSTANCE.setJunkInfos(junkInfos);

            // audio and saved files are listed as files, the other kinds as pictures
            final Intent intent = new Intent(
                    context, finalType == 2 || finalType == 4 ? FileDetailActivity.class : ImageDetailActivity.class);
            intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), finalType);
            // Types 6 and 7 get a toolbar title formatted from a string resource around title; the
            // other types get detailTitle.
            if (finalType != 6 && finalType != 7) {
                intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), detailTitle);
            } else {
                intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        context.getString(R.string.special_clean_detail_toolbar_title_short_video, title));
            }
            intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), extraInfo);
            // If a detail activity of this class is already on the back stack, the activities
            // above it are cleared and the existing one is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });

        // With no entries, the preview strip is hidden and the divider is shown; otherwise the
        // preview chain starts with entry 0 in the first slot.
        if (junkInfos.isEmpty()) {
            holder.imageContainer.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            loadPreviewImage(0, holder.previewImageView1, holder);
        }
    }

    /**
     * Fills the preview slots in a chain. Example: with entries A to E, if A loads into slot 1, B
     * goes to slot 2, C to slot 3 and D to slot 4, and then the next slot is null and the chain
     * stops. If B fails, C is tried in slot 2 instead. Each step is posted through the handler
     * instead of being called directly.
     */
    public final void loadPreviewImage(final int position,
                                       final AppCompatImageView imageView,
                                       final ItemViewHolder holder) {
        // A load that is already in flight still finishes, but its follow-up step stops here after
        // release.
        if (released) {
            return;
        }

        // The chain ends after the fourth slot, when the slot is null, or when the entries run
        // out.
        if (imageView == null || position >= junkInfos.size()) {
            return;
        }

        ImageRequestBuilder request = ImageRequests.with(context).load(junkInfos.get(position).filePath);
        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(LoadException e, Object model, ImageTarget target,
                                        boolean isFirstResource) {
                // Try the next item in the same preview slot.
                handler.post(() -> loadPreviewImage(position + 1, imageView, holder));
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, ImageTarget target,
                                           LoadDataSource dataSource, boolean isFirstResource) {
                // Fill the next preview slot with the next item.
                handler.post(() -> loadPreviewImage(position + 1,
                        imageView == holder.previewImageView1 ? holder.previewImageView2
                                : imageView == holder.previewImageView2 ? holder.previewImageView3
                                : imageView == holder.previewImageView3 ? holder.previewImageView4
                                : null,
                        holder));
                return false;
            }
        };
        // Replace any earlier listeners with this one.
        request.listeners = null;
        // A new list holding only this listener means a reused request keeps no callback from an
        // earlier chain.
        ArrayList<ImageLoadListener> listeners = new ArrayList<>();
        request.listeners = listeners;
        listeners.add(listener);
        request.applyOptions().into(imageView);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder createViewHolder(final @NonNull View itemView, final @NonNull FlexibleAdapter itemAdapter) {
        // Every row of this item uses ItemViewHolder, and bindViewHolder casts to that type.
        return new ItemViewHolder(itemView, itemAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_home_external_item;
    }

    /**
     * Looks up every child view once so that rebinding does not search the layout again.
     */
    public final class ItemViewHolder extends SelectableItemHolder {

        public final AppCompatImageView iconImageView;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ProgressBar scanProgressBar;
        public final View rightIcon;

        public final View bottomLine;
        public final ViewGroup imageContainer;
        public final AppCompatImageView previewImageView1;
        public final AppCompatImageView previewImageView2;
        public final AppCompatImageView previewImageView3;
        public final AppCompatImageView previewImageView4;

        public ItemViewHolder(final View itemView, final FlexibleAdapter<?> adapter) {
            super(itemView, adapter, false);

            iconImageView = itemView.findViewById(R.id.icon_image_view);
            titleLabel = itemView.findViewById(R.id.title_label);
            sizeLabel = itemView.findViewById(R.id.size_label);
            scanProgressBar = itemView.findViewById(R.id.scan_progress_bar);
            rightIcon = itemView.findViewById(R.id.right_icon);

            bottomLine = itemView.findViewById(R.id.bottom_line_view);
            imageContainer = itemView.findViewById(R.id.image_view_container);
            previewImageView1 = itemView.findViewById(R.id.preview_image_view_1);
            previewImageView2 = itemView.findViewById(R.id.preview_image_view_2);
            previewImageView3 = itemView.findViewById(R.id.preview_image_view_3);
            previewImageView4 = itemView.findViewById(R.id.preview_image_view_4);
        }
    }

    @Override
    public boolean equals(final Object other) {
        // Uses identity, so two items with equal data still count as different rows.
        return this == other;
    }

    @Override
    public int hashCode() {
        // The hash includes totalSize and the list contents, so its value changes after each
        // successful addJunkInfo.
        int result = context.hashCode();
        result = 31 * result + junkType;
        result = 31 * result + title.hashCode();
        result = 31 * result + Long.hashCode(totalSize);
        result = 31 * result + junkInfos.hashCode();
        result = 31 * result + handler.hashCode();
        return result;
    }

    public final void setExpanded(final boolean expanded) {
        // Only stores the flag; nothing shown in this class reads it.
        this.expanded = expanded;
    }

    @Override
    public void release() {
        // Sets the flag that loadPreviewImage and showThumbnail check before they touch any view.
        released = true;
    }
}
