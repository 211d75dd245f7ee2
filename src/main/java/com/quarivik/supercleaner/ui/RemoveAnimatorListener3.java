/*
 * Listens to a ViewPropertyAnimator on a RecyclerView item. On end it detaches itself, reports the
 * holder finished to the owning RecyclerAdapter, drops the holder from activeChanges and lets the
 * owner check whether all its animations are done. On cancel it resets the translation on each
 * axis that was animated.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener3 extends AnimatorListenerAdapter {

    public final RecyclerView.ViewHolder viewHolder;
    public final int startDeltaX;
    public final View itemView;
    public final int startDeltaY;
    public final ViewPropertyAnimator animator;

    public final RecyclerAdapter owner;

    public RemoveAnimatorListener3(RecyclerAdapter owner, RecyclerView.ViewHolder viewHolder, int startDeltaX, View itemView, int startDeltaY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.startDeltaX = startDeltaX;
        this.itemView = itemView;
        this.startDeltaY = startDeltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // an owner is required once the animation starts
        if (owner == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching first keeps this listener from firing for later animations that reuse the same
        // ViewPropertyAnimator.
        this.animator.setListener(null);
        owner.dispatchFinished(viewHolder);
        owner.activeChanges.remove(viewHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only axes with a nonzero start delta were moved, so only those are reset; Animator still
        // calls onAnimationEnd after a cancel, so the owner bookkeeping happens there.
        if (startDeltaX != 0) {
            itemView.setTranslationX(0);
        }
        if (startDeltaY != 0) {
            itemView.setTranslationY(0);
        }
    }
}
