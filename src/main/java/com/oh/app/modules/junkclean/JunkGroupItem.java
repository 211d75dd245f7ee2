/*
 * An expandable FlexibleAdapter item whose sub items are the children list itself. Totals and
 * selection come from the children: refresh stores the summed size, while getSelectedSize and
 * getSelectState walk the children on every call. bindViewHolder uses state to choose between the
 * progress wheel, size label and check box. It also wires the check box tap to select or clear
 * every child and then notify the listener. Holder lets a row tap expand the item only while it is
 * clickable and in state 0.
 */
package com.oh.app.modules.junkclean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.JunkSubGroupItem;
import com.quarivik.supercleaner.ui.SelectionChangeListener;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * One kind of junk on the junk clean screen (system cache, app junk, uninstall leftovers, ad junk): its icon, title,
 * the apps' junk found under it and how much of it is selected. While its scan runs it shows a progress wheel.
 */
public final class JunkGroupItem extends AbstractExpandableItem<JunkGroupItem.Holder, JunkSubGroupItem> {
    public final Context context;
    public final String title;
    public final int iconRes;
    /**
     * Given to mSubItems in the constructor, so groups added later appear as sub items without
     * further steps.
     */
    public final ArrayList<JunkSubGroupItem> children = new ArrayList<>();
    /**
     * addGroup hands this listener to each group when it is added, so set it before adding groups;
     * groups added earlier keep whatever it was then.
     */
    public SelectionChangeListener listener;
    public boolean clickable = true;
    /** 0: scanned, shows its size and check box; 1: its scan runs; 2: its scan finished. */
    public int state;
    /**
     * Changed only by refresh, so a bind shows the last refreshed sum.
     */
    public long totalSize;

    public JunkGroupItem(Context context, String title, int iconRes) {
        mSubItems = children;
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
    }

    public void addGroup(JunkSubGroupItem group) {
        group.listener = listener;
        children.add(group);
    }

    /** Sums up the sizes of the junk found under this kind. */
    public void refresh() {
        // Reset before summing, so repeated calls do not add up; with no children the total is 0.
        totalSize = 0;
        for (JunkSubGroupItem child : children) {
            totalSize += child.getTotalSize();
        }
    }

    public long getSelectedSize() {
        long size = 0;
        for (JunkSubGroupItem child : children) {
            size += child.getSelectedSize();
        }
        return size;
    }

    /** 0: all selected, 1: none, 2: some (the states of {@link ThreeStateView}). */
    public int getSelectState() {
        boolean any = false;
        boolean all = true;
        for (JunkSubGroupItem child : children) {
            int childState = child.getSelectState();
            // any means some child is not fully unselected, and all means every child is fully
            // selected. For child states 0 and 1, any is true and all is false, giving 2. With no
            // children, any stays false, giving 1.
            any |= childState != 1;
            all &= childState == 0;
        }
        return !any ? 1 : all ? 0 : 2;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality keeps two items with the same title distinct for the adapter.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_group_item;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.item = this;
        holder.iconImage.setImageResource(iconRes);
        holder.titleLabel.setText(title);
        // State 1 shows only the progress wheel; state 2 shows the size but no check box; state 0
        // shows both size and check box.
        holder.progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        holder.sizeLabel.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        holder.checkView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        holder.checkView.setState(getSelectState());
        holder.checkContainer.setOnClickListener(v -> {
            // Taps are ignored unless the item is clickable and scanned.
            if (!clickable || state != 0) {
                return;
            }
            // A fully selected group is cleared by a tap; a partly or fully unselected group gets
            // every child selected.
            boolean select = getSelectState() != 0;
            for (JunkSubGroupItem child : children) {
                child.setSelected(select);
            }
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }

    public static final class Holder extends ExpandableViewHolder {
        public final ImageView iconImage;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ProgressBar progressBar;
        public final ThreeStateView checkView;
        public final View checkContainer;
        /**
         * Set on every bind, so the expansion check reads the item currently shown.
         */
        public JunkGroupItem item;

        public Holder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            iconImage = view.findViewById(R.id.icon_image);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            progressBar = view.findViewById(R.id.progress_bar);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            // Before the first bind, item is null and a tap does not expand the row.
            return item != null && item.clickable && item.state == 0;
        }
    }
}
