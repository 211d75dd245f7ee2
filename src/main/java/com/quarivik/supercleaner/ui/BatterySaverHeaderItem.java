/*
 * Expandable header row for a flexible-adapter list. It owns a list of child items and shows a
 * title, an up/down arrow and a three-state check box that sums up how many children are checked.
 * Children are added through addChild and reach the adapter through getSubItems, and
 * getSelectedNames collects the names of the checked ones. Each bind recomputes the check-box
 * state from the children. The nested holder's click handlers either toggle the row or set every
 * child's checked flag and then run the supplied callback so the owner can react.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class BatterySaverHeaderItem extends AbstractFlexibleItem implements ExpandableItem {
    public final Context context;
    public final String title;
    public final Callback<Unit> callback;
    public final List<ChildItem> children;

    /**
     * Read and written by the adapter through isExpanded and setExpanded, and used to choose the
     * arrow drawable.
     */
    public boolean expanded;
    /**
     * Read only by the arrow click handler, to decide whether the bottom line shows while the row
     * is collapsed.
     */
    public boolean hasChildren;

    public BatterySaverHeaderItem(final Context context, final String title, final Callback<Unit> callback) {
        Preconditions.checkNotNullParameter(context, SquirrelState.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(title, SquirrelState.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(callback, SquirrelState.decode(new byte[]{}, new byte[]{}));
        this.children = new ArrayList<>();
        this.context = context;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object that) {
        // Equality is by identity, so two headers with the same title are still distinct adapter
        // items.
        return this == that;
    }

    @Override
    public int hashCode() {
        // Mixes context, title, expanded flag, children and callback with the usual 31 multiplier,
        // so the value changes whenever expanded or the child list changes.
        int result = context.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + Boolean.hashCode(expanded);
        result = 31 * result + children.hashCode();
        result = 31 * result + callback.hashCode();
        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_battery_saver_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNullParameter(view, SquirrelState.decode(new byte[]{}, new byte[]{}));
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int position, List paylod) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        Preconditions.checkNotNullParameter(headerViewHolder, SquirrelState.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(paylod, SquirrelState.decode(new byte[]{}, new byte[]{}));
        headerViewHolder.titleView.setText(title);
        headerViewHolder.arrowView.setImageResource(expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        ThreeStateView threeStateView = headerViewHolder.threeStateView;
        // 0: all children selected, 1: none selected, 2: some selected
        int state = 2;
        // The checked count maps to the state codes: e.g. with 5 children, 2 checked stays 2, 0
        // checked gives 1 and 5 checked gives 0. An empty child list also gives 1, because the
        // zero test runs first.
        int selectCount = 0;
        for (ChildItem item : children) {
            if (item.checked) {
                selectCount++;
            }
        }
        if (selectCount == 0) {
            state = 1;
        } else if (selectCount == children.size()) {
            state = 0;
        }
        threeStateView.setState(state);
        // A click on the check-box area goes to onCheckAllClick, and a click on the row itself
        // goes to onArrowClick.
        headerViewHolder.checkboxContainer.setOnClickListener(headerViewHolder::onCheckAllClick);
        headerViewHolder.itemView.setOnClickListener(headerViewHolder::onArrowClick);
        // The bottom line always starts hidden on bind, and only onArrowClick can show it.
        headerViewHolder.bottomLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public List<ChildItem> getSubItems() {
        // Returns the live list rather than a copy, so the adapter and addChild work on the same
        // children.
        return children;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean e) {
        expanded = e;
    }

    public final void addChild(final ChildItem child) {
        Preconditions.checkNotNullParameter(child, SquirrelState.decode(new byte[]{}, new byte[]{}));
        children.add(child);
    }

    /**
     * Builds a new list of the checked children's names in child order, which is empty when none
     * are checked.
     */
    public final ArrayList<String> getSelectedNames() {
        ArrayList<String> list = new ArrayList<String>();
        for (final ChildItem item : children) {
            if (item.checked) {
                list.add(item.name);
            }
        }
        return list;
    }

    /**
     * Inner, non-static holder: its click handlers read and change the fields of the header item
     * that created it.
     */
    public final class HeaderViewHolder extends SelectableViewHolder {
        public final TextView titleView;
        public final AppCompatImageView arrowView;
        public final FrameLayout checkboxContainer;
        public final ThreeStateView threeStateView;
        public final View bottomLine;

        public HeaderViewHolder(View view, FlexibleAdapter<?> itemAdapter) {
            super(view, itemAdapter);
            Preconditions.checkNotNullParameter(view, SquirrelState.decode(new byte[]{}, new byte[]{}));
            // Each lookup is null-checked before its cast, so a layout missing one of these ids
            // fails here, when the holder is built.
            View findViewById = view.findViewById(R.id.type_title);
            Preconditions.checkNotNullExpressionValue(findViewById, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.arrow_image_view);
            Preconditions.checkNotNullExpressionValue(findViewById2, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.arrowView = (AppCompatImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.checkbox_container);
            Preconditions.checkNotNullExpressionValue(findViewById3, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.checkboxContainer = (FrameLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.three_state_view);
            Preconditions.checkNotNullExpressionValue(findViewById4, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.threeStateView = (ThreeStateView) findViewById4;
            View findViewById5 = view.findViewById(R.id.bottom_line);
            Preconditions.checkNotNullExpressionValue(findViewById5, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.bottomLine = findViewById5;
        }

        private final void onArrowClick(View v) {
            toggleSelection();
            // The arrow is redrawn from the item's expanded flag after toggleSelection runs, so it
            // shows whatever state that call leaves. The bottom line appears only when the item
            // has children and is collapsed.
            arrowView.setImageResource(expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
            bottomLine.setVisibility(hasChildren && !expanded ? View.VISIBLE : View.INVISIBLE);
        }

        private final void onCheckAllClick(View v) {
            // When all children are checked (state 0), this unchecks every child; when none or
            // some are checked, it checks every child. E.g. 1 of 3 checked gives state 2, so all 3
            // become checked. The three-state view itself changes only on a later bind.
            boolean b = threeStateView.getState() != 0;
            for (final ChildItem child : children) {
                child.checked = b;
            }
            callback.invoke();
        }
    }
}
