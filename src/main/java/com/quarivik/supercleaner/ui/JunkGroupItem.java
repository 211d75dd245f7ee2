/*
 * Collects JunkChildItem rows under a key and keeps their summed size. addChild hands each child
 * the current selectionListener, so setFragment must run before children are added for their taps
 * to reach the fragment. A header tap flips selected, writes the matching state (0 or 1) into
 * every child without redrawing them, and then calls the listener. release marks every child so
 * that later binds stop loading images.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * A group of special-clean junk under one key or title: the junk files it holds, their total size and whether the
 * user selected the group. Shown as a full-width row with its title, size and check box; a click on the check box
 * flips the selection and tells the selection listener. On the detail page the group lists its pictures (children)
 * by age and expands (hidden set) to show them.
 */
public final class JunkGroupItem extends AbstractFlexibleItem<JunkGroupItem.Holder> implements IExpandable<JunkGroupItem.Holder, JunkChildItem> {
    public final Context context;
    public final String key;
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();
    /**
     * Grows only through addChild, by each child's file size. It does not change when a child's
     * state changes, so it is the group's whole size rather than the selected part.
     */
    public long totalSize;
    public boolean selected;
    public boolean hidden;
    public ChangeListener selectionListener;
    public final ArrayList<JunkChildItem> children = new ArrayList<>();

    public JunkGroupItem(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public final void setFragment(SpecialCleanDetailFragment fragment) {
        // Only later addChild calls copy this listener into children; children added earlier keep
        // the one they got.
        selectionListener = fragment;
    }

    public final void addChild(JunkChildItem child) {
        children.add(child);
        child.listener = selectionListener;
        totalSize += child.junkInfo.fileSize;
    }

    public final void release() {
        for (JunkChildItem child : children) {
            child.released = true;
        }
    }

    @Override
    public boolean isExpanded() {
        // The expanded flag is kept in hidden, and setExpanded writes that same field.
        return hidden;
    }

    @Override
    public void setExpanded(boolean expanded) {
        hidden = expanded;
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public List<JunkChildItem> getSubItems() {
        // The adapter expands this same list, so children added through addChild are the rows it
        // shows.
        return children;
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
        return R.layout.special_clean_file_detail_head;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(key);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        // 0 draws the box ticked and 1 unticked. The group never shows the partial state 2, even
        // when only some children are ticked.
        holder.checkView.setState(selected ? 0 : 1);
        holder.checkContainer.setOnClickListener(v -> {
            selected = !selected;
            holder.checkView.setState(selected ? 0 : 1);
            // Children's state changes in memory only; their cells show the new tick the next time
            // they are bound.
            for (JunkChildItem child : children) {
                child.state = selected ? 0 : 1;
            }
            if (selectionListener != null) {
                selectionListener.onChanged();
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
