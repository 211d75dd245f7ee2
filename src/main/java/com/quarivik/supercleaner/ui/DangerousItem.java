/*
 * A FlexibleAdapter list row that shows one scan finding, chosen by a type string and a dangerous
 * flag. bindViewHolder fills the DangerousItemHolder's title, subtitle, action button, badge and
 * icon for one of three recognised types, and stores the holder. Pressing the action button calls
 * handleClick, which may set a Settings2 flag and record a trace, and then calls dismiss. dismiss
 * runs one float animation that fades the button out and the badge in through applyFadeFrame.
 * SlideOutListener then slides the row away and calls onRemove, so removal always follows the two
 * animations in that order.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DangerousItem extends AbstractFlexibleItem {

    public final String type;
    /**
     * For the first two types, true hides the action button and shows the badge, and false shows
     * the labelled button and hides the badge; the third type ignores it.
     */
    public final boolean dangerous;
    /**
     * Called by SlideOutListener with this item only after the slide-out animation ends.
     */
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> onRemove;
    /**
     * Null until bindViewHolder runs; dismiss reads it and does nothing while it is null.
     */
    public DangerousItemHolder holder;

    public DangerousItem(String type, boolean dangerous, ActionCallback<? super AbstractFlexibleItem<?>, Unit> onRemove) {
        Intrinsics.checkNotNullParameter(type, StringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(onRemove, StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.type = type;
        this.dangerous = dangerous;
        // A callback that accepts any supertype of AbstractFlexibleItem<?> can take this item, so
        // the cast only narrows the declared type to the one the field stores.
        this.onRemove = (ActionCallback<AbstractFlexibleItem<?>, Unit>) onRemove;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, StringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(adapter, StringFog.decrypt(new byte[]{}, new byte[]{}));
        return new DangerousItemHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        // Layout the adapter inflates for this row, whose views createViewHolder wraps in a
        // DangerousItemHolder.
        return R.layout.item_antivirus_dangerous;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DangerousItemHolder holder = (DangerousItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, StringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(holder, StringFog.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(payloads, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Kept so that dismiss, triggered later from the button, animates the same views this call
        // filled.
        this.holder = holder;
        String byteString = this.type;
        // hashCode selects a case and equals then confirms the exact string, so a different string
        // that happens to share the hash reaches the break and leaves the views untouched.
        switch (byteString.hashCode()) {
            case 868670910:
                if (byteString.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (this.dangerous) {
                        holder.titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.actionButton.setVisibility(View.GONE);
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_webpage_history);
                        break;
                    } else {
                        holder.titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.actionButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.badgeView.setVisibility(View.GONE);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_webpage_history_dangous);
                        break;
                    }
                }
                break;
            case -1338600255:
                if (byteString.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (this.dangerous) {
                        holder.titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.actionButton.setVisibility(View.GONE);
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_clipboard);
                        break;
                    } else {
                        holder.titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        holder.badgeView.setVisibility(View.GONE);
                        holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_clipboard_dangerous);
                        break;
                    }
                }
                break;
            case 962221:
                // This type ignores the dangerous flag and always hides the button, shows the
                // badge and reports a count in the subtitle.
                if (byteString.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    holder.titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AppIconLoader2 loader = AppIconLoader2.INSTANCE;
                    ArrayList items = new ArrayList<>();
                    Collection collection;
                    // Use the cached entries once loading has finished, otherwise collect them now
                    if (AppIconLoader2.loadLatch.getCount() == 0L) {
                        collection = AppIconLoader2.icons.values();
                    } else {
                        System.currentTimeMillis();
                        collection = loader.collectIcons();
                    }
                    // The count comes from the collected values, e.g. five entries make the
                    // subtitle read 5 followed by the suffix string.
                    items.addAll(collection);
                    holder.subtitleView.setText(items.size()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    holder.actionButton.setVisibility(View.GONE);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.drawable.svg_antivirus_icon_virus);
                    break;
                }
                break;
        }
        // Set after the switch for every type, including unmatched ones, so any press ends in
        // dismiss.
        holder.actionButton.setOnClickListener(v -> handleClick(this, v));
    }

    /**
     * Compares the type with two strings; each match sets its own Settings2 flag and records a
     * trace, and any other type only dismisses.
     */
    public static final void handleClick(DangerousItem item, View it) {
        Intrinsics.checkNotNullParameter(item, StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (Intrinsics.areEqual(item.type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Settings2.setFlagA(true);
            BackgroundExecutor3.trace(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (Intrinsics.areEqual(item.type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Settings2.setFlagB(true);
            BackgroundExecutor3.trace(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        item.dismiss();
    }

    // Values up to 1 fade the button out, values above 1 fade the badge in
    public static final void applyFadeFrame(DangerousItemHolder holder, ValueAnimator frame) {
        Intrinsics.checkNotNullParameter(holder, StringFog.decrypt(new byte[]{}, new byte[]{}));
        Object animatedValue = frame.getAnimatedValue();
        // A null animated value raises NullPointerException here instead of failing inside the
        // Float unboxing.
        if (animatedValue == null) {
            throw new NullPointerException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            float value = (Float) animatedValue;
            // Values up to 1 set the button alpha to 1 minus the value, e.g. 0.25 gives 0.75;
            // above 1, e.g. 1.5, the button stays at 0 and the badge shows at 0.5.
            if (value <= 1.0F) {
                holder.actionButton.setAlpha(1.0F - value);
            } else {
                holder.actionButton.setAlpha(0.0F);
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setAlpha(value - 1.0F);
            }
        }
    }

    /**
     * Does nothing if the item was never bound, because holder is still null.
     */
    public final void dismiss() {
        DangerousItemHolder holder = this.holder;
        if (holder != null) {
            // The 0 to 2 range lets one animator drive both phases; the split is by value, not by
            // time, since the interpolator eases the progress.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 2.0F);
            animator.setDuration(500L);
            animator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
            animator.addUpdateListener(frame -> applyFadeFrame(holder, frame));
            // Added as a listener so the slide-out starts only after the fade has finished.
            animator.addListener(new SlideOutListener(holder, this));
            animator.start();
        }
    }

    /**
     * Identity equality, so two items with the same type and flag remain separate rows.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

}
