/*
 * Shows one FileItem as a row on the space detail page; its check box flips the item between
 * selected and not and, through toggleChecked, tells the listener the owning group handed it.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import java.io.File;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

// A file shown as a full-width row (audio, documents): icon, name, size and a check box.
public final class FileRowItem extends FileItem<FileRowItem.RowHolder> {

    public FileRowItem(SpaceDetailActivity activity, FileTypeInfo info) {
        super(info);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_item;
    }

    @Override
    public RowHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new RowHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RowHolder holder, int position, List<Object> payloads) {
        // typeId 3 picks the audio icon; every other id gets the plain file icon.
        holder.iconView.setImageResource(info.typeId == 3 ? R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_file);
        // typeName is treated as a path and only its last segment is shown, so
        // "/sdcard/Music/a.mp3" reads "a.mp3".
        holder.titleView.setText(new File(info.typeName).getName());
        // The subtitle formats info.fileCount as bytes, e.g. 1536 gives "1.5 KB".
        holder.subtitleView.setText(FileSizeFormatter.INSTANCE.format(info.fileCount, true));
        // The item's own checkState goes straight to the three-state view.
        holder.checkView.setState(checkState);
        holder.checkContainer.setOnClickListener(v -> toggleChecked());
    }

    /**
     * Holds the row's views, looked up once by id when the holder is made, so binding only sets
     * them.
     */
    public static final class RowHolder extends FlexibleViewHolder {
        public final AppCompatImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ThreeStateView checkView;
        public final View checkContainer;

        public RowHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            iconView = view.findViewById(R.id.icon_image_view);
            titleView = view.findViewById(R.id.title_label);
            subtitleView = view.findViewById(R.id.subtitle_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }
    }
}
