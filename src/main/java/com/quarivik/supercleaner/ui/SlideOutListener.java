/*
 * Runs the last stage of removing a DangerousItem: when the fade animator from dismiss ends, it
 * slides the row left by its own width over 500 ms and then hands the item to onRemove.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideOutListener extends AnimatorListenerAdapter {

    public final DangerousItemHolder holder;
    public final DangerousItem item;

    public SlideOutListener(DangerousItemHolder holder, DangerousItem item) {
        super();
        this.holder = holder;
        this.item = item;
    }


    public static final void invokeCallback(DangerousItem item) {
        Intrinsics.checkNotNullParameter(item, StringFog.decrypt(new byte[]{}, new byte[]{}));
        item.onRemove.invoke(item);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewAnimator animator = ViewUtils.animate(this.holder.itemView);
        // Moving by the negated width puts the row fully past the left edge, e.g. a
        // 1080-pixel-wide row ends at translationX -1080.
        animator.translationX(-this.holder.itemView.getWidth());
        animator.setDuration(500L);
        animator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
        // onRemove runs only when the slide finishes.
        animator.withEndAction(() -> invokeCallback(item));
        animator.start();
    }

}
