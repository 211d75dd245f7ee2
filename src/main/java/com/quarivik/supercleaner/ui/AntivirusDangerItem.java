/*
 * Builds one card in a FlexibleAdapter list and runs its removal. The card has two looks, chosen
 * by the resolved flag. bindViewHolder keeps the bound holder in currentHolder, which
 * playRemoveAnimation later animates. Removal has two stages: a 500 ms value animation from 0 to 2
 * fades the confirm button out and the mask in, then DismissAnimatorListener slides the row away
 * and passes this item to the dismiss callback. checkUpdate starts that path only when
 * HistoryStore.isRetryPending() returns true.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class AntivirusDangerItem extends AbstractFlexibleItem {

    public final BaseDialogActivity host;
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> onDismiss;

    public Dialog dialog;

    public DangerousItemHolder currentHolder;

    public boolean confirmed;
    public boolean resolved;
    public boolean pendingRemoval;

    public AntivirusDangerItem(
            BaseDialogActivity host,
            boolean resolved,
            ActionCallback<? super AbstractFlexibleItem<?>, Unit> onDismiss) {
        Preconditions.checkNotNull(host, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(onDismiss, AppUtils.decode(new byte[]{}, new byte[]{}));
        this.host = host;
        this.resolved = resolved;
        // The raw double cast turns the wildcard callback type into the field's exact type; it is
        // unchecked and does no runtime check.
        this.onDismiss = (ActionCallback<AbstractFlexibleItem<?>, Unit>) (ActionCallback) onDismiss;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_antivirus_dangerous;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root, FlexibleAdapter adapter) {
        Preconditions.checkNotNull(root, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(adapter, AppUtils.decode(new byte[]{}, new byte[]{}));
        return new DangerousItemHolder(root, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            RecyclerView.ViewHolder holder,
            int position,
            List payloads) {
        DangerousItemHolder itemHolder = (DangerousItemHolder) holder;
        Preconditions.checkNotNull(adapter, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(itemHolder, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(payloads, AppUtils.decode(new byte[]{}, new byte[]{}));
        // Kept so playRemoveAnimation can animate the view this item was last bound to.
        currentHolder = itemHolder;
        SpannableString boldText;
        if (resolved) {
            StringBuilder builder = new StringBuilder()
                    .append(AppUtils.decode(new byte[]{}, new byte[]{})).append(6);
            String string = StringBuilders.appendDecodedAndBuild(new byte[]{}, new byte[]{}, builder);
            boldText = new SpannableString(string);
            // The span range is 7 to 7 + String.valueOf(6).length(), which is 7 to 8.
            AnimUtils.applySpan(boldText, 7, 7 + String.valueOf(6).length());
            itemHolder.titleView.setText(boldText);
            // INVISIBLE keeps the subtitle's space in the layout, while GONE removes the button
            // from it entirely.
            itemHolder.subtitleView.setVisibility(View.INVISIBLE);
            itemHolder.confirmButton.setVisibility(View.GONE);
            itemHolder.maskView.setVisibility(View.VISIBLE);
            itemHolder.iconView.setImageResource(R.drawable.svg_antivirus_icon_privacy);
        } else {
            StringBuilder builder = new StringBuilder().append(6);
            String string = StringBuilders.appendDecodedAndBuild(new byte[]{}, new byte[]{}, builder);
            boldText = new SpannableString(string);
            // Here the number leads the text, so the span covers offsets 0 to 1.
            AnimUtils.applySpan(boldText, 0, String.valueOf(6).length());
            itemHolder.titleView.setText(boldText);
            itemHolder.subtitleView.setText(AppUtils.decode(new byte[]{}, new byte[]{}));
            itemHolder.confirmButton.setText(AppUtils.decode(new byte[]{}, new byte[]{}));
            itemHolder.confirmButton.setVisibility(View.VISIBLE);
            itemHolder.maskView.setVisibility(View.GONE);
            itemHolder.iconView.setImageResource(R.drawable.svg_antivirus_icon_privacy_dangous);
        }
        // The listener is set again on every bind in both branches, so a recycled holder calls
        // back into the item bound last.
        itemHolder.confirmButton.setOnClickListener(v -> onConfirmClick(this, v));
    }

    /**
     * Only marks the item confirmed and reports the action; it neither changes resolved nor starts
     * the removal.
     */
    public static final void onConfirmClick(AntivirusDangerItem item, View v) {
        Preconditions.checkNotNull(item, AppUtils.decode(new byte[]{}, new byte[]{}));
        item.confirmed = true;
        FeatureFlags.recordAction(item.host);
        Analytics.logEvent(AppUtils.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * dismissDialog is called before the callback runs.
     */
    public static final void onCancelClick(BaseDialogActivity activity, Callback callback, View view) {
        Preconditions.checkNotNull(activity, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(callback, AppUtils.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        callback.invoke();
    }

    /**
     * Records the action before dismissing, the reverse order of the cancel path, and runs no
     * callback.
     */
    public static final void onIgnoreClick(BaseDialogActivity act, View v) {
        Preconditions.checkNotNull(act, AppUtils.decode(new byte[]{}, new byte[]{}));
        FeatureFlags.recordAction(act);
        act.dismissDialog();
    }

    // Values 0..1 fade the button out, values 1..2 fade the mask in.
    public static final void updateAnimation(DangerousItemHolder holder, ValueAnimator anim) {
        Preconditions.checkNotNull(holder, AppUtils.decode(new byte[]{}, new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(AppUtils.decode(new byte[]{}, new byte[]{}));
        }
        float animDuringFactor = (Float) value;
        // At 0.25 the button alpha is 0.75; at 1.5 the button is held at 0 and the mask, made
        // visible, has alpha 0.5.
        if (animDuringFactor <= 1.0f) {
            holder.confirmButton.setAlpha(1 - animDuringFactor);
            return;
        }
        holder.confirmButton.setAlpha(0f);
        holder.maskView.setVisibility(View.VISIBLE);
        holder.maskView.setAlpha(animDuringFactor - 1);
    }

    public final void playRemoveAnimation(ActionCallback<? super AbstractFlexibleItem<?>, Unit> onDismiss) {
        final DangerousItemHolder holder = currentHolder;
        // With no bound holder the method returns without animating, and the callback is never
        // invoked.
        if (holder != null) {
            ValueAnimator animation = ValueAnimator.ofFloat(0f, 2f);
            animation.setDuration(500L);
            // Control points (0.4, 0, 0.2, 1) are the standard Material easing curve, the same one
            // the slide stage uses.
            animation.setInterpolator(new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f));
            animation.addUpdateListener(v -> updateAnimation(holder, v));
            animation.addListener(new DismissAnimatorListener(holder, this, onDismiss));
            animation.start();
        }
    }

    /** After the user came back from turning on the app lock: once it is on, the card goes away. */
    public final void checkUpdate(ActionCallback<? super AbstractFlexibleItem<?>, Unit> action) {
        if (HistoryStore.isRetryPending()) {
            // resolved is set before the animation starts, so a rebind during it shows the
            // resolved look.
            resolved = true;
            playRemoveAnimation(action);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity and hashCode is inherited, so adapter lookups match only this exact
        // instance, never another card in the same state.
        return this == other;
    }
}
