/*
 * Combines an app's own junk (the cache from storageInfo, when present, plus the files in
 * junkInfos) with JunkPathItem children. The constructor shares pathItems with the library's
 * mSubItems, so the adapter expands those children. Own junk is ticked as one unit through
 * selected, and each child through its own state. getTotalSize and getSelectedSize walk both
 * parts, and getSelectState folds them into one three-way tick. A header tap calls setSelected for
 * both parts and then the listener, when one is set.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * The junk of one app (or of one kind of ad junk) under a junk kind of the junk clean screen: the app's cache,
 * its junk files and its junk folders ({@link JunkPathItem}), and whether they are selected.
 */
public final class JunkSubGroupItem extends AbstractExpandableItem<JunkSubGroupItem.Holder, JunkPathItem> {
    public final String packageName;
    public final String title;
    /** The junk kind: 0 system cache, 1 app junk, 2 uninstall leftovers, 3 ad junk. */
    public final int type;
    public AppStorageInfo storageInfo;
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();
    public final ArrayList<JunkPathItem> pathItems = new ArrayList<>();
    public SelectionChangeListener listener;
    /** Whether the app's cache and junk files (not its folders) are selected. */
    public boolean selected = true;

    public JunkSubGroupItem(String packageName, String title, int type) {
        mSubItems = pathItems;
        this.packageName = packageName;
        this.title = title;
        this.type = type;
    }

    @Override
    public int getExpansionLevel() {
        // Level 1, one level above the level-2 JunkPathItem rows.
        return 1;
    }

    public void addChild(JunkPathItem pathItem) {
        pathItems.add(pathItem);
    }

    private boolean hasOwnJunk() {
        // storageInfo alone counts as own junk even when its cache size is zero, so such an app
        // still takes part in the tick.
        return storageInfo != null || !junkInfos.isEmpty();
    }

    private long getOwnSize() {
        // A missing storageInfo adds nothing. Example: 2000 bytes of cache plus files of 500 and
        // 300 bytes gives 2800.
        long size = storageInfo == null ? 0 : storageInfo.cacheSize;
        for (AppJunkInfo info : junkInfos) {
            size += info.fileSize;
        }
        return size;
    }

    public long getTotalSize() {
        long size = getOwnSize();
        for (JunkPathItem pathItem : pathItems) {
            size += pathItem.getTotalSize();
        }
        return size;
    }

    public long getSelectedSize() {
        // Own junk counts only while selected is true, and each path item only at state 0.
        // Example: an unselected own 2800 plus a ticked 1000 and an unticked 400 gives 1000.
        long size = selected ? getOwnSize() : 0;
        for (JunkPathItem pathItem : pathItems) {
            if (pathItem.state == 0) {
                size += pathItem.getTotalSize();
            }
        }
        return size;
    }

    /** 0: all selected, 1: none, 2: some (the states of {@link ThreeStateView}). */
    public int getSelectState() {
        // With no own junk, any starts false and all starts true, so only the children decide.
        // Example: own junk selected, one child at 0 and one at 1 gives any true and all false, so
        // 2. No own junk and no children gives 1.
        boolean any = hasOwnJunk() && selected;
        boolean all = !hasOwnJunk() || selected;
        for (JunkPathItem pathItem : pathItems) {
            any |= pathItem.state == 0;
            all &= pathItem.state == 0;
        }
        return !any ? 1 : all ? 0 : 2;
    }

    public void setSelected(boolean select) {
        // selected is set even when there is no own junk; it then has no effect on the sizes or on
        // the tick.
        selected = select;
        for (JunkPathItem pathItem : pathItems) {
            pathItem.state = select ? 0 : 1;
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_sub_group_item;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(getTotalSize(), true));
        holder.checkView.setState(getSelectState());
        holder.checkContainer.setOnClickListener(v -> {
            // A partly selected item (2) or an unselected one (1) selects everything, and only a
            // fully selected one (0) clears everything. The box is not redrawn in this handler; it
            // only changes on a later bind.
            setSelected(getSelectState() != 0);
            if (listener != null) {
                listener.onSelectionChanged();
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
