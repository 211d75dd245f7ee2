/*
 * Runs the second stage of a card's removal. When the first animation ends, the row slides left
 * out of view over 500 ms. Then finishDismiss marks the item resolved and hands it to the dismiss
 * callback.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {

    public final DangerousItemHolder holder;
    public final AntivirusDangerItem item;
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> onDismiss;

    public DismissAnimatorListener(
            DangerousItemHolder holder,
            AntivirusDangerItem item,
            ActionCallback<? super AbstractFlexibleItem<?>, Unit> onDismiss) {
        this.holder = holder;
        this.item = item;
        this.onDismiss = (ActionCallback<AbstractFlexibleItem<?>, Unit>) (ActionCallback) onDismiss;
    }

    public static final void finishDismiss(AntivirusDangerItem item, ActionCallback onDismiss) {
        Preconditions.checkNotNull(item, AppUtils.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(onDismiss, AppUtils.decode(new byte[]{}, new byte[]{}));
        // resolved is set before the callback is invoked, so the callback already sees the item as
        // resolved.
        item.resolved = true;
        onDismiss.invoke(item);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewAnimation animator = ViewUtils.animate(holder.itemView);
        // Shifting by the row's own width moves it fully past the left edge; a row 1080 pixels
        // wide ends at translationX -1080.
        animator.translationX(-(float) holder.itemView.getWidth());
        animator.duration(500L);
        animator.interpolator(new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f));
        animator.withEndAction(() -> finishDismiss(item, onDismiss));
        animator.start();
    }

}
