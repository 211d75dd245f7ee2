/*
 * Sums its JunkGroupItem list into a total byte count and a selected byte count, and derives a
 * three-way tick from how many groups are selected. bindViewHolder shows the subtitle, the total
 * size and that tick. A box tap selects all groups unless all are already selected, in which case
 * it clears them. notifyChanged then calls the listener given to setChangeListener; group rows are
 * not redrawn here.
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
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

// The head of the special clean list: the junk that is safe to clean, in groups the user selects.
public final class JunkHeaderItem extends AbstractFlexibleItem<JunkHeaderItem.HeadHolder> {
    public final Context context;
    public final String subtitle;
    public final ArrayList<JunkGroupItem> groups = new ArrayList<>();
    public ChangeListener changeListener;
    public boolean scanning = true;
    public boolean cleaned;

    public JunkHeaderItem(Context context, String subtitle) {
        this.context = context;
        this.subtitle = subtitle;
    }

    public final void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public final void notifyChanged() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public final long getTotalBytes() {
        long total = 0L;
        for (JunkGroupItem group : groups) {
            // Counts every group's full totalSize whether it is selected or not; for example,
            // groups of 10 MB and 5 MB give 15 MB.
            total += group.totalSize;
        }
        return total;
    }

    public final long getSelectedBytes() {
        long selected = 0L;
        for (JunkGroupItem group : groups) {
            if (group.selected) {
                // Only whole groups count: a selected 10 MB group and an unselected 5 MB group
                // give 10 MB.
                selected += group.totalSize;
            }
        }
        return selected;
    }

    public static void deselect(JunkGroupItem group) {
        group.selected = false;
    }

    // 0 when every group is selected, 1 when none is, 2 when some are.
    public final int getSelectState() {
        int selected = 0;
        for (JunkGroupItem group : groups) {
            if (group.selected) {
                selected++;
            }
        }
        // Example: 2 of 3 selected gives 2, and 3 of 3 gives 0. No groups at all gives 1, because
        // the zero test runs first.
        return selected == 0 ? 1 : selected == groups.size() ? 0 : 2;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Hashes by subtitle while equality is by identity; the two stay consistent because equal
        // objects are the same object.
        return subtitle.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_head;
    }

    @Override
    public HeadHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HeadHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HeadHolder holder, int position, List<Object> payloads) {
        holder.titleLabel.setText(subtitle);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(getTotalBytes(), true));
        holder.checkView.setState(getSelectState());
        holder.checkContainer.setOnClickListener(v -> {
            // A partly selected header (2) or an unselected one (1) selects all groups; only a
            // fully selected one (0) clears them.
            boolean select = getSelectState() != 0;
            for (JunkGroupItem group : groups) {
                group.selected = select;
            }
            notifyChanged();
        });
    }

    public static final class HeadHolder extends FlexibleViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;
        public final View checkContainer;

        public HeadHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
            checkContainer = view.findViewById(R.id.checkbox_container);
        }
    }
}
