/*
 * Renders one file of a group as a grid cell. bindViewHolder writes the file's formatted size and
 * tick, loads the file into the image view unless released is set, and wires the check area to
 * flip state. The owning JunkGroupItem sets listener when it adds the child and can overwrite
 * state for all of its children at once. A flip here calls that listener so the page can recount.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

// One picture or video of a chat app on the special clean detail page: a grid cell with its size and a check box;
// state 0 selects it for deletion, 1 leaves it.
public final class JunkChildItem extends AbstractFlexibleItem<JunkChildItem.Holder> {
    public final Context context;
    public final int cleanType;
    public final AppJunkInfo junkInfo;
    public int state = 1;
    /**
     * Set by JunkGroupItem.release; once true, later binds leave the image view as it is and start
     * no new load.
     */
    public boolean released;
    /**
     * Copied from the group's selectionListener in addChild, so it is null when the group had none
     * yet; taps then change state without telling anyone.
     */
    public ChangeListener listener;

    public JunkChildItem(Context context, int cleanType, AppJunkInfo junkInfo) {
        this.context = context;
        this.cleanType = cleanType;
        this.junkInfo = junkInfo;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Hashes by file path while equality is by identity; equal objects are one object, so the
        // two stay consistent.
        return junkInfo.filePath.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_detail_image_item;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(junkInfo.fileSize, true));
        holder.checkView.setState(state);
        if (!released) {
            // The size label and the tick are set on every bind, but the picture only while the
            // item is not released.
            ImageRequests.with(context).load(junkInfo.filePath).prepare().into(holder.imageView);
        }
        holder.checkContainer.setOnClickListener(v -> {
            // Only 0 and 1 come out of this: 0 becomes 1, and any other value becomes 0.
            state = state == 0 ? 1 : 0;
            holder.checkView.setState(state);
            if (listener != null) {
                listener.onChanged();
            }
        });
    }

    public static final class Holder extends FlexibleViewHolder {
        public final AppCompatImageView imageView;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;
        public final ViewGroup checkContainer;

        public Holder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            imageView = view.findViewById(R.id.image_view);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }
    }
}
