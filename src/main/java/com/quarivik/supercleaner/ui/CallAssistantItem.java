/*
 * Expandable list row for one contact in a blacklist screen. It shows either an initial letter or
 * a default photo, a title that is the name or the number when the name is empty, and the number
 * below it. Each item starts with one BlacklistEntry sub-item that reports back to it, and add and
 * remove events from that entry go on to an optional ItemListener. Clicking the row toggles it
 * through the holder and fades the divider line back in when the row ends up collapsed.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class CallAssistantItem extends AbstractFlexibleItem implements ExpandableItem, BlacklistEntry.BlacklistEntryListener {
    public final String name;
    public final String number;
    public final ArrayList<BlacklistEntry> items;
    public final String initial;

    /**
     * Optional; while it is null, add and remove events from the entry are dropped.
     */
    public ItemListener listener;
    public boolean expanded;

    public CallAssistantItem(final String name, final String number) {
        Preconditions.checkNotNullParameter(name, SquirrelState.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(number, SquirrelState.decode(new byte[]{}, new byte[]{}));

        this.name = name;
        this.number = number;
        this.items = new ArrayList<>();

        // Stays empty unless the name's first character passes CallSettings.isInitialChar; an
        // empty initial makes bind show the default photo instead of a letter.
        String initial = "";

        if (name.length() > 0 && CallSettings.INSTANCE.isInitialChar(name.charAt(0))) {
            initial = String.valueOf(name.charAt(0));
        }

        this.initial = initial;

        // The entry is wired back to this item before it is stored, so its events reach
        // onEntryAdded and onEntryRemoved.
        BlacklistEntry item = new BlacklistEntry();
        item.listener = this;

        items.add(item);
    }

    @Override
    public boolean equals(final Object that) {
        return (this == that);
    }

    @Override
    public int hashCode() {
        // Every instance has the same hash, which stays consistent with identity equality and
        // ignores all mutable fields.
        return CallAssistantItem.class.hashCode();
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_black_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNullParameter(view, SquirrelState.decode(new byte[]{}, new byte[]{}));
        return new ItemViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int position, List paylod) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Preconditions.checkNotNullParameter(viewHolder, SquirrelState.decode(new byte[]{}, new byte[]{}));

        // Update the icon depending on the initial
        if (initial.length() == 0) {
            // The two icon views overlap, so one is made visible and the other invisible to show
            // only the chosen form.
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.iconText.setVisibility(View.INVISIBLE);

            viewHolder.iconImage.setImageResource(R.drawable.svg_call_assistant_default_photo);
        } else {
            viewHolder.iconText.setVisibility(View.VISIBLE);
            viewHolder.iconImage.setVisibility(View.INVISIBLE);

            viewHolder.iconText.setText(initial);
        }

        // When the name is empty, the title repeats the number that the subtitle also shows.
        viewHolder.titleLabel.setText(TextUtils.isEmpty(name) ? number : name);
        viewHolder.subtitleLabel.setText(number);

        // The divider is visible only while the row is collapsed, the same rule the click handler
        // below applies.
        if (expanded) {
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener((v) -> {
            // toggleSelection comes from SelectableViewHolder; expanded is read after it, so the
            // divider follows the state that call leaves.
            viewHolder.toggleSelection();

            if (expanded) {
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
                // Resetting to alpha 0 makes each fade start from invisible.
                viewHolder.bottomLine.setAlpha(0f);

                // Fade the bottom line back in after a short delay
                ViewAnimation animation = ViewUtils.animate(viewHolder.bottomLine);
                // Fades to full opacity with duration 150 and start delay 200, in ViewAnimation's
                // units.
                animation.alpha(1.0f);
                animation.duration(150L);
                animation.startDelay(200L);
                animation.start();
            }
        });
    }


    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean e) {
        expanded = e;
    }

    @Override
    public List<BlacklistEntry> getSubItems() {
        return items;
    }

    @Override
    public void onEntryAdded(BlacklistEntry e) {
        Preconditions.checkNotNullParameter(e, SquirrelState.decode(new byte[]{}, new byte[]{}));

        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        final ItemListener l = listener;

        if (l != null) {
            l.onItemAdded(this);
        }
    }

    @Override
    public void onEntryRemoved(BlacklistEntry e) {
        Preconditions.checkNotNullParameter(e, SquirrelState.decode(new byte[]{}, new byte[]{}));

        // Same forwarding as onEntryAdded, but reports a deletion of this item.
        final ItemListener l = listener;

        if (l != null) {
            l.onItemDeleted(this);
        }
    }

    /**
     * Receives the whole CallAssistantItem, not the entry, whenever its blacklist entry reports
     * being added or removed.
     */
    public interface ItemListener {
        void onItemAdded(final CallAssistantItem b);

        void onItemDeleted(final CallAssistantItem b);
    }

    /**
     * Static holder that only looks up views; all click behaviour is set up in bindViewHolder.
     */
    public static final class ItemViewHolder extends SelectableViewHolder {
        public final TextView iconText;
        public final AppCompatImageView iconImage;
        public final TextView titleLabel;
        public final TextView subtitleLabel;
        public final View bottomLine;

        public ItemViewHolder(final View view, final FlexibleAdapter<?> adapter) {
            super(view, adapter);
            Preconditions.checkNotNullParameter(view, SquirrelState.decode(new byte[]{}, new byte[]{}));

            // Each lookup is null-checked before its cast, so a layout lacking one of these ids
            // fails when the holder is built.
            View iconTextView = view.findViewById(R.id.icon_text_view);
            Preconditions.checkNotNullExpressionValue(iconTextView, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.iconText = (TextView) iconTextView;
            View iconImageView = view.findViewById(R.id.icon_image_view);
            Preconditions.checkNotNullExpressionValue(iconImageView, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.iconImage = (AppCompatImageView) iconImageView;
            View titleLabel = view.findViewById(R.id.title_label);
            Preconditions.checkNotNullExpressionValue(titleLabel, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.titleLabel = (TextView) titleLabel;
            View subtitleLabel = view.findViewById(R.id.subtitle_label);
            Preconditions.checkNotNullExpressionValue(subtitleLabel, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.subtitleLabel = (TextView) subtitleLabel;
            View bottomLine = view.findViewById(R.id.bottom_line_view);
            Preconditions.checkNotNullExpressionValue(bottomLine, SquirrelState.decode(new byte[]{}, new byte[]{}));
            this.bottomLine = bottomLine;
        }
    }
}
