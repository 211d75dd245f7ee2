/*
 * Holds the file items of one group on the space detail page as a FlexibleAdapter expandable
 * header, sums a figure over them for the header, and derives a three-way check state from their
 * checkState values. Items join through addItem, which hands each one the group's current
 * listener, so setListener has to come before the items are added. Clicking the header's check box
 * selects or clears all children, then tells the listener.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

// The files of one age on the space detail page (within a week, a month, ...), expandable, with a check box
// that selects or clears the whole group.
public final class FileGroup extends AbstractFlexibleItem<FileGroup.GroupHolder> implements IExpandable<FileGroup.GroupHolder, FileItem<?>> {
    public final Context context;
    public final String title;
    public final ArrayList<FileItem<?>> children = new ArrayList<>();
    /**
     * Sum of info.fileCount of every added item; the header shows it formatted as a size.
     */
    public long groupSize;
    public boolean expanded;
    public SelectionListener listener;

    public FileGroup(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void addItem(FileItem<?> item) {
        children.add(item);
        // The item only gets the listener set at this moment; items added before a later
        // setListener keep the old one.
        item.attach(listener);
        groupSize += item.info.fileCount;
    }

    // Newest first.
    public final void sortChildren() {
        // Orders children by info.totalSize, largest first: totals 5, 20 and 10 end up as 20, 10,
        // 5.
        children.sort((a, b) -> Long.compare(b.info.totalSize, a.info.totalSize));
    }

    /**
     * Sets every child to 0 (selected) or 1 (not selected) without telling the listener; callers
     * notify it themselves.
     */
    public final void setChecked(boolean checked) {
        for (FileItem<?> item : children) {
            item.checkState = checked ? 0 : 1;
        }
    }

    // 0 when every file is selected, 1 when none is, 2 when some are.
    public final int getCheckState() {
        int selected = 0;
        for (FileItem<?> item : children) {
            if (item.checkState == 0) {
                selected++;
            }
        }
        // An empty group has no selected child and so counts as 1; three children with two
        // selected give 2.
        return selected == 0 ? 1 : selected == children.size() ? 0 : 2;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public List<FileItem<?>> getSubItems() {
        return children;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality keeps two groups with the same title apart, while the title-based hash
        // still agrees with it.
        return this == other;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_head;
    }

    @Override
    public GroupHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GroupHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GroupHolder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(title);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(groupSize, true));
        holder.checkView.setState(getCheckState());
        // The down arrow marks an expanded group, the up arrow a collapsed one.
        holder.arrowView.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        holder.checkContainer.setOnClickListener(v -> {
            // A fully selected group (0) is cleared; a group with none or some selected (1 or 2)
            // gets every child selected.
            setChecked(getCheckState() != 0);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }

    public static final class GroupHolder extends ExpandableViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;
        public final View checkContainer;
        public final AppCompatImageView arrowView;

        public GroupHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
            arrowView = view.findViewById(R.id.arrow_image_view);
        }
    }
}
