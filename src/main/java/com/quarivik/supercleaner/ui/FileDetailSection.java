/*
 * Header row of an expandable list section that owns SpecialFileDetailAdapter children, adds up
 * their file sizes, and shows a title, the total size, a select-all tri-state box and an expand
 * arrow. addItem links each child's change callback to the section listener, so a child change and
 * a select-all click both reach the same listener. bindViewHolder recomputes the tri-state from
 * the children's checkState on each bind and installs click handlers that call the static
 * toggleExpanded and onSelectAllClicked. release flags every child as released.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class FileDetailSection extends AbstractFlexibleItem implements ExpandableItem, ItemDelegate {

    // larger files first
    public static final int compareBySizeDesc(SpecialFileDetailAdapter f1, SpecialFileDetailAdapter f2) {
        return Long.compare(f2.junkInfo.fileSize, f1.junkInfo.fileSize);
    }

    /**
     * getSubItems hands out this same list, so outside changes to it show up here but do not
     * update totalSize.
     */
    public final ArrayList<SpecialFileDetailAdapter> items;

    public final Context context;
    public final String title;

    public ChangeListener listener;

    public boolean expanded;
    /**
     * Sum of the sizes of children passed to addItem; in this class only addItem changes it, and 0
     * makes the header grey and collapses it on bind.
     */
    public long totalSize;

    public FileDetailSection(Context context, String title) {
        super();
        this.context = context;
        this.title = title;
        this.items = new ArrayList<>();
    }

    @Override
    public void release() {
        for (SpecialFileDetailAdapter adapter : items) {
            // Only sets each child's released flag; the list and totalSize are kept.
            adapter.released = true;
        }
    }

    public final void addItem(SpecialFileDetailAdapter adapter) {
        items.add(adapter);
        totalSize += adapter.junkInfo.fileSize;
        // The listener field is read when the child fires, not when it is added, so a section
        // listener set after addItem still gets the call, and a null one drops it.
        adapter.listener = new ChangeListener() {
            @Override
            public void onChanged() {
                if (listener != null) {
                    listener.onChanged();
                }
            }
        };
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position,
                               List payloads) {
        HeadViewHolder headViewHolder = (HeadViewHolder) holder;

        headViewHolder.titleLabel.setText(title);
        headViewHolder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        if (totalSize == 0L) {
            headViewHolder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.black_36_transparent));
            // when cleared, collapse the item
            if (expanded) {
                headViewHolder.toggleSelection();
            }
        } else {
            headViewHolder.sizeLabel.setTextColor(ColorCompat.getColor(context, R.color.primary_green));
        }

        // Counts children whose checkState is 0; the box shows 1 when none match (also for an
        // empty list), 0 when all match and 2 otherwise, e.g. 2 of 3 gives 2.
        int selectedCount = 0;
        for (SpecialFileDetailAdapter item : items) {
            if (item.checkState == 0) {
                ++selectedCount;
            }
        }
        final int threeState = (selectedCount == 0) ? 1 : ((selectedCount == items.size()) ? 0 : 2);
        headViewHolder.selectAllView.setState(threeState);
        headViewHolder.checkboxContainer.setOnClickListener(v -> onSelectAllClicked(FileDetailSection.this, headViewHolder, v));

        headViewHolder.arrowView.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        headViewHolder.itemView.setOnClickListener(v -> toggleExpanded(headViewHolder, FileDetailSection.this, v));

        if (expanded) {
            // hide divider
            headViewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            // show divider
            headViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeadViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two sections with the same title and sizes are still different items.
        return this == o;
    }

    @Override
    public int hashCode() {
        // The hash mixes in expanded, items and totalSize, so it changes as the section is
        // expanded or filled.
        int result = context.hashCode() * 31;
        result = HashUtils.combine(title, result, 31);
        result = (Boolean.hashCode(expanded) + result) * 31;
        result = (items.hashCode() + result) * 31;
        return Long.hashCode(totalSize) + result;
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
    public List<SpecialFileDetailAdapter> getSubItems() {
        return items;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_head;
    }

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    public final void sortItems() {
        // Orders children by compareBySizeDesc so the largest file comes first.
        AnimUtils.sortWith(items, FileDetailSection::compareBySizeDesc);
    }

    public final class HeadViewHolder extends SelectableViewHolder {

        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView selectAllView;
        public final ViewGroup checkboxContainer;
        public final AppCompatImageView arrowView;
        public final View bottomLine;

        /**
         * Each cast expects the view type used in special_clean_file_detail_head; a different type
         * under one of these ids throws ClassCastException.
         */
        public HeadViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter);

            View titleLabelView = view.findViewById(R.id.title_label);
            this.titleLabel = (TextView) titleLabelView;

            View sizeLabelView = view.findViewById(R.id.size_label);
            this.sizeLabel = (TextView) sizeLabelView;

            View selectAllView = view.findViewById(R.id.three_state_view);
            this.selectAllView = (ThreeStateView) selectAllView;

            View checkboxContainer = view.findViewById(R.id.checkbox_container);
            this.checkboxContainer = (ViewGroup) checkboxContainer;

            View arrowView = view.findViewById(R.id.arrow_image_view);
            this.arrowView = (AppCompatImageView) arrowView;

            View bottomLine = view.findViewById(R.id.bottom_line);
            this.bottomLine = bottomLine;
        }
    }

    public static final void toggleExpanded(HeadViewHolder headViewHolder, FileDetailSection section, View v) {
        // Arrow and divider are set from section.expanded as read after toggleSelection, using the
        // same branches as bindViewHolder.
        headViewHolder.toggleSelection();
        headViewHolder.arrowView.setImageResource(section.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        if (section.expanded) {
            // hide divider
            headViewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            // show divider
            headViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public static final void onSelectAllClicked(FileDetailSection section, HeadViewHolder headViewHolder, View v) {
        // An empty section ignores the click: the box state is left as is and no listener is
        // notified.
        if (section.items.isEmpty()) {
            return;
        }

        final int threeState = headViewHolder.selectAllView.getState();
        // State 1 or the mixed state 2 sets every child to 0; only state 0 sets them all to 1.
        final boolean allChecked = threeState != 0;
        headViewHolder.selectAllView.setState(allChecked ? 0 : 1);

        for (SpecialFileDetailAdapter adapter : section.items) {
            adapter.checkState = allChecked ? 0 : 1;
        }

        // One notification follows the whole batch, since checkState is written directly and not
        // through the child listeners.
        if (section.listener != null) {
            section.listener.onChanged();
        }
    }
}
