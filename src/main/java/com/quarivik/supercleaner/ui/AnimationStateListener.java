/*
 * Invalidates the drawable's display only when its animation's progress moves onto or off exactly
 * 1, keeping the drawable's finished flag in step.
 */
package com.quarivik.supercleaner.ui;

public class AnimationStateListener implements ValueAnimation.AnimationListener {

    public final AnimatedDrawable drawable;

    public AnimationStateListener(final AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onUpdate() {
        final var target = drawable;
        final boolean isFinished = target.valueAnimation.getProgress() == 1f;
        // Unchanged state skips invalidation.
        if (isFinished != target.finished) {
            target.finished = isFinished;
            target.displayDrawable.invalidateSelf();
        }
    }
}
