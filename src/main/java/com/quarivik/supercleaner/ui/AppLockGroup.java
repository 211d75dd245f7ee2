/*
 * Builds an expandable header row that groups AppLockItem children in a FlexibleAdapter list. The
 * row shows the title, the child count in brackets, an up or down arrow for the expanded state and
 * a bottom divider. The divider shows only when showBottomLine is set and the group is collapsed.
 * A tap on the whole row goes to the holder's toggleSelection, which expands or collapses the
 * group through the adapter, and then the arrow and divider are redrawn from expanded.
 * compareItems gives the order for children by label.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class AppLockGroup extends AbstractFlexibleItem implements ExpandableItem {
    public final Context context;
    public final String title;
    /**
     * Read and written by the adapter through isExpanded and setExpanded, and used to pick the
     * arrow and divider.
     */
    public boolean expanded;
    public boolean showBottomLine;
    /**
     * getSubItems returns this same list, so addChild and removeChild change what the adapter sees
     * directly.
     */
    public final List<AppLockItem> children;

    public AppLockGroup(Context context, String title) {
        super();
        Preconditions.checkNotNullParameter(context, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(title, HashUtils.decode(new byte[0], new byte[0]));
        this.context = context;
        this.title = title;
        this.children = new ArrayList();
    }

    public static final void onArrowClicked(GroupViewHolder holder, AppLockGroup item, View view) {
        Preconditions.checkNotNullParameter(holder, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(item, HashUtils.decode(new byte[0], new byte[0]));
        // The arrow and divider below are redrawn from item.expanded after the toggle has run.
        holder.toggleSelection();
        holder.arrowView.setImageResource(item.expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        // This is the bind rule in inverted form: the divider is GONE when it is disabled or the
        // group is expanded.
        holder.bottomLine.setVisibility(!item.showBottomLine || item.expanded ? View.GONE : View.VISIBLE);
    }

    // Orders items by label, ignoring case
    public static final int compareItems(AppLockItem first, AppLockItem second) {
        int result = StringUtils.compare(first.label, second.label, true);
        // The raw comparison result is clamped to -1, 0 or 1, e.g. 7 becomes 1 and -3 becomes -1.
        return result <= 0 ? result < 0 ? -1 : 0 : 1;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Only context and title are hashed, so two groups with the same title in one context hash
        // alike even though equals compares identity.
        var result = this.context.hashCode();
        result = this.title.hashCode() * 31 + result;
        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_group_app_lock_home;
    }

    @Override
    public int getItemViewType() {
        // Each group reports view type 0.
        return 0;
    }

    @Override
    public List<AppLockItem> getSubItems() {
        return this.children;
    }

    public final void addChild(AppLockItem child) {
        Preconditions.checkNotNullParameter(child, HashUtils.decode(new byte[0], new byte[0]));
        this.children.add(child);
    }

    public final void removeChild(AppLockItem child) {
        Preconditions.checkNotNullParameter(child, HashUtils.decode(new byte[0], new byte[0]));
        // ArrayList.remove drops only the first matching child and does nothing if the child is
        // absent.
        this.children.remove(child);
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter appLockItemAdapter) {
        Preconditions.checkNotNullParameter(view, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(appLockItemAdapter, HashUtils.decode(new byte[0], new byte[0]));
        return new GroupViewHolder(view, appLockItemAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter appLockItemAdapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        var groupViewHolder = (AppLockGroup.GroupViewHolder)holder;
        Preconditions.checkNotNullParameter(groupViewHolder, HashUtils.decode(new byte[0], new byte[0]));
        groupViewHolder.titleView.setText(this.title);
        // The child count is shown in brackets, e.g. three children give "(3)".
        groupViewHolder.subtitleView.setText("(" + this.children.size() + ')');
        groupViewHolder.arrowView.setImageResource(this.expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        groupViewHolder.bottomLine.setVisibility(this.showBottomLine && !this.expanded ? View.VISIBLE : View.GONE);
        // The whole row, not just the arrow, takes the click.
        groupViewHolder.getItemView().setOnClickListener((v) -> onArrowClicked(groupViewHolder, this, v));
    }

    /**
     * Looks up title, count, arrow and divider views once; a missing id fails when the holder is
     * built.
     */
    public final class GroupViewHolder extends SelectableViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final AppCompatImageView arrowView;
        public final View bottomLine;

        public GroupViewHolder(View view, FlexibleAdapter<?> iFlexibleAdapter) {
            super(view, iFlexibleAdapter);
            Preconditions.checkNotNullParameter(view, HashUtils.decode(new byte[0], new byte[0]));
            Preconditions.checkNotNullParameter(iFlexibleAdapter, HashUtils.decode(new byte[0], new byte[0]));
            TextView foundText = (TextView)view.findViewById(R.id.title_text_view);
            Preconditions.checkNotNullExpressionValue(foundText, HashUtils.decode(new byte[0], new byte[0]));
            this.titleView = foundText;
            foundText = (TextView)view.findViewById(R.id.title_desc_text_view);
            Preconditions.checkNotNullExpressionValue(foundText, HashUtils.decode(new byte[0], new byte[0]));
            this.subtitleView = foundText;
            AppCompatImageView foundImage = (AppCompatImageView)view.findViewById(R.id.arrow_image_view);
            Preconditions.checkNotNullExpressionValue(foundImage, HashUtils.decode(new byte[0], new byte[0]));
            this.arrowView = foundImage;
            View foundView = view.findViewById(R.id.bottom_line);
            Preconditions.checkNotNullExpressionValue(foundView, HashUtils.decode(new byte[0], new byte[0]));
            this.bottomLine = foundView;
        }
    }
}
