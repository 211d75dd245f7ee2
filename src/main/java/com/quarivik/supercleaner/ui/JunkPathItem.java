/*
 * Sits at expansion level 2 under a JunkSubGroupItem and expands into its JunkFileItem rows; its
 * size is recomputed from those rows on every call. A tap on the check area toggles state and,
 * when the context is a SelectionChangeListener, tells it. The parent JunkSubGroupItem reads state
 * when it sums selected bytes and can overwrite it through setSelected.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/** A kind of junk files of one app (by the name the scan gave them), with its files and whether it is selected. */
public final class JunkPathItem extends AbstractExpandableItem<JunkPathItem.Holder, JunkFileItem> {
    public final Context context;
    public final String name;
    public final ArrayList<JunkFileItem> fileItems = new ArrayList<>();
    /** 0: selected, 1: not selected (the states of {@link ThreeStateView}). */
    public int state;

    public JunkPathItem(Context context, String name) {
        // The library's sub-item list is this same list, so addChild needs no separate call to
        // make the adapter see the new file.
        mSubItems = fileItems;
        this.context = context;
        this.name = name;
    }

    @Override
    public int getExpansionLevel() {
        // Level 2 places these rows one level below the level-1 JunkSubGroupItem rows.
        return 2;
    }

    public void addChild(JunkFileItem fileItem) {
        fileItems.add(fileItem);
    }

    public long getTotalSize() {
        long size = 0;
        for (JunkFileItem fileItem : fileItems) {
            // Re-summed on every call; for example, files of 300 and 700 bytes give 1000.
            size += fileItem.junkInfo.fileSize;
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // The identity hash matches the identity equality above.
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_path_item;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(name);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(getTotalSize(), true));
        holder.checkView.setState(state);
        holder.checkContainer.setOnClickListener(v -> {
            // 0 becomes 1, and any other value becomes 0.
            state = state == 0 ? 1 : 0;
            holder.checkView.setState(state);
            // The listener is reached through the context, not through a field. A context that is
            // not a SelectionChangeListener gets no notice, and the parent's tick is not redrawn
            // here.
            if (context instanceof SelectionChangeListener) {
                ((SelectionChangeListener) context).onSelectionChanged();
            }
        });
    }

    public static final class Holder extends ExpandableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;
        public final View checkContainer;

        public Holder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }
    }
}
