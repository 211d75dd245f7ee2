package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

// A picture or video shown as a grid cell with a check box; tapping the cell selects it.
public final class FileThumbnailItem extends FileItem<FileThumbnailItem.ThumbHolder> {

    public FileThumbnailItem(SpaceDetailActivity activity, FileTypeInfo info) {
        super(activity, info);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_detail_image_item;
    }

    @Override
    public ThumbHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ThumbHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ThumbHolder holder, int position, List<Object> payloads) {
        holder.imageView.setImageResource(info.typeId == 1 ? R.drawable.svg_space_home_video : R.drawable.svg_space_home_picture);
        holder.checkView.setState(checkState);
        holder.itemView.setOnClickListener(v -> toggleChecked());
    }

    public static final class ThumbHolder extends FlexibleViewHolder {
        public final AppCompatImageView imageView;
        public final ThreeStateView checkView;

        public ThumbHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            imageView = view.findViewById(R.id.icon_image_view);
            checkView = view.findViewById(R.id.three_state_view);
        }
    }
}
