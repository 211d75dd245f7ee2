/*
 * Represents one file category as a FlexibleAdapter list item. It keeps a title, icon and
 * description, plus a list of FileTypeInfo entries deduplicated by typeName, with totalSize
 * summing their fileCount values. bindViewHolder fills a SpaceFileTypeViewHolder with these
 * values, colours the size label by whether totalSize is zero, toggles a progress bar from the
 * loading flag and wires clicks to openDetail. openDetail starts SpaceDetailActivity with the
 * first entry's typeId and does nothing while the list is empty. clearFiles and addFile change the
 * data, and a later bind shows it.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class SpaceFileTypeItem extends AbstractFlexibleItem {

    public final Context context;
    public final String title;
    public final int iconRes;
    public final String description;
    public final List<FileTypeInfo> files;
    /**
     * When true, bindViewHolder hides the preview area and shows the progress bar.
     */
    public boolean loading;
    public long totalSize;

    public SpaceFileTypeItem(Context context, String title, int iconRes, String description) {
        super();
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
        files = new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, while hashCode reads context, title, totalSize and files. The
        // last two change with addFile or clearFiles, so the hash can change, but an object always
        // shares a hash with itself.
        return this == other;
    }

    @Override
    public int hashCode() {
        int result = context.hashCode() * 31;
        result = HashUtils.combine(title, result, 31);
        result = (Long.hashCode(totalSize) + result) * 31;
        return files.hashCode() + result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_home_text_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payload) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(payload, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast requires holders made by this item's createViewHolder.
        SpaceFileTypeViewHolder viewHolder = (SpaceFileTypeViewHolder) holder;

        viewHolder.iconImageView.setImageResource(iconRes);
        viewHolder.titleLabel.setText(title);
        viewHolder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        viewHolder.descLabel.setText(description);
        // A zero total uses black_36_transparent; any other total uses space_size_label_positive.
        if (totalSize == 0) {
            viewHolder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.black_36_transparent));
        } else {
            viewHolder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.space_size_label_positive));
        }
        // The listener is set on every bind, replacing the one left by a previous item on a
        // recycled view.
        viewHolder.itemView.setOnClickListener(view -> {
            SpaceFileTypeItem.openDetail(SpaceFileTypeItem.this, view);
        });

        if (loading) {
            // INVISIBLE keeps the preview's space in the layout while the progress bar shows. Once
            // loading ends, GONE removes the bar from the layout.
            viewHolder.previewContainer.setVisibility(View.INVISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.previewContainer.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    public static final void openDetail(SpaceFileTypeItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty list makes the click do nothing, because the extra is read from the first
        // entry.
        if (!item.files.isEmpty()) {
            Intent intent = new Intent(item.context, SpaceDetailActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.files.get(0).typeId);
            // SINGLE_TOP with CLEAR_TOP brings an existing SpaceDetailActivity forward and clears
            // the activities above it, instead of stacking a second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Android requires NEW_TASK when an activity is started from a non-Activity context,
            // such as an application context.
            if (!(item.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            item.context.startActivity(intent);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new SpaceFileTypeViewHolder(itemView, adapter);
    }

    public final void clearFiles() {
        files.clear();
        totalSize = 0;
    }

    public final void addFile(FileTypeInfo fileInfo) {
        Preconditions.checkNotNull(fileInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExist = false;
        // TextUtils.equals compares names by text and treats two null names as equal. For example,
        // adding a Video entry with fileCount 3 and then another Video entry with fileCount 5
        // leaves one entry and a totalSize of 3.
        for (FileTypeInfo exitedInfo : files) {
            if (TextUtils.equals(exitedInfo.typeName, fileInfo.typeName)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            files.add(fileInfo);
            totalSize += fileInfo.fileCount;
        }
    }

    /**
     * Looks up the icon, title, size, description, preview container and progress bar views once,
     * checking each with requireNonNull in case the layout lacks it.
     */
    public static final class SpaceFileTypeViewHolder extends SelectableItemHolder {

        public final AppCompatImageView iconImageView;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final TextView descLabel;
        public final View previewContainer;
        public final ProgressBar progressBar;

        public SpaceFileTypeViewHolder(View itemView, FlexibleAdapter<?> adapter) {
            super(itemView, adapter, false);
            Preconditions.checkNotNull(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View findViewById = itemView.findViewById(R.id.icon_image_view);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            iconImageView = (AppCompatImageView) findViewById;
            findViewById = itemView.findViewById(R.id.title_label);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            titleLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.size_label);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sizeLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.desc_label);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            descLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.preview_image_container);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            previewContainer = findViewById;
            findViewById = itemView.findViewById(R.id.progress_bar);
            Preconditions.requireNonNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            progressBar = (ProgressBar) findViewById;
        }
    }
}
