/*
 * Once an animation finishes, it detaches the animating view from the shared holder before
 * clearing that view's animation, then drops the holder's animation reference.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

public class AnimationClearListener implements FragmentArgs.AnimationCallback {
    public final AnimatedViewHolder holder;

    public AnimationClearListener(AnimatedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd() {
        if (holder.getAnimatingView() != null) {
            View animatingView = holder.getAnimatingView();
            holder.setAnimatingView(null);
            animatingView.clearAnimation();
        }
        holder.setAnimation(null);
    }
}
