/*
 * Listens to one item's remove animation in a RecyclerView item animator. When the animation ends,
 * it detaches itself from the ViewPropertyAnimator and resets the view's alpha and translation. It
 * then reports the removal as finished, drops the holder from pendingRemovals and asks the adapter
 * whether all animations are done.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerAdapter transitionHolder;
    public final RecyclerAdapter.ViewHolder itemHolder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    @Override
    public void onAnimationStart(Animator animator) {
        RecyclerAdapter changer = this.transitionHolder;
        RecyclerView.ViewHolder holder = this.itemHolder.viewHolder;
        if (changer == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is cleared first because a view's ViewPropertyAnimator is reused, and a
        // listener left attached would fire again for that view's later animations.
        this.animator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.transitionHolder.dispatchRemoveFinished(this.itemHolder.viewHolder);
        this.transitionHolder.pendingRemovals.remove(this.itemHolder.viewHolder);
        // Runs after the holder leaves pendingRemovals, so the finished check no longer counts
        // this removal.
        this.transitionHolder.dispatchFinishedWhenDone();
    }

    public RemoveAnimatorListener(RecyclerAdapter transitionHolder, RecyclerAdapter.ViewHolder suggestedMove, ViewPropertyAnimator mVpaListener, View view) {
        this.transitionHolder = transitionHolder;
        this.itemHolder = suggestedMove;
        this.animator = mVpaListener;
        this.itemView = view;
    }
}
