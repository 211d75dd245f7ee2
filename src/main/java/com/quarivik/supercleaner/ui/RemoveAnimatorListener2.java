/*
 * Listener for the removal animation of one RecyclerView item. When the animation ends, it
 * detaches itself from the ViewPropertyAnimator and resets the view's alpha and translation so the
 * view is reused in a neutral state. It then reports the removal finished, drops the holder from
 * pendingRemovals, and calls dispatchFinishedWhenDone on the ItemChangeAnimator.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener2 extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator animator;
    public final ItemChangeAnimator.ItemHolder holder;
    public final ItemChangeAnimator recyclerAdapter;
    public final View itemView;

    public RemoveAnimatorListener2(ItemChangeAnimator itemAnimator, ItemChangeAnimator.ItemHolder itemHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.recyclerAdapter = itemAnimator;
        this.holder = itemHolder;
        this.animator = viewPropertyAnimator;
        this.itemView = view;
    }

    public void onAnimationStart(Animator animator2) {
        ItemChangeAnimator itemAnimator = recyclerAdapter;
        RecyclerView.ViewHolder viewHolder = holder.viewHolder;
        if (itemAnimator == null) {
            throw null;
        }
    }

    public void onAnimationEnd(Animator animator2) {
        // Clearing the listener first stops this instance from firing again if the same view's
        // animator is reused for a later animation.
        animator.setListener(null);
        itemView.setAlpha(1.0f);
        itemView.setTranslationX(0.0f);
        itemView.setTranslationY(0.0f);
        recyclerAdapter.dispatchRemoveFinished(holder.viewHolder);
        // The holder leaves pendingRemovals after dispatchRemoveFinished and before
        // dispatchFinishedWhenDone, so the completion check no longer sees it as pending.
        recyclerAdapter.pendingRemovals.remove(holder.viewHolder);
        recyclerAdapter.dispatchFinishedWhenDone();
    }
}
