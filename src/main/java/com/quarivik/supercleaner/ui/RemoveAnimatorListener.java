package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends RecyclerItemAnimator.ListenerAdapter {
    public final RecyclerItemAnimator animator;
    public final RecyclerItemAnimator.AnimationInfo info;
    public final ViewAnimator viewAnimator;
    public final View view;

    @Override // com.quarivik.supercleaner.ui.RecyclerItemAnimator.ListenerAdapter
    public void onAnimationStart(View view) {
        // Nothing is dispatched when the animation starts; only the animator is required.
        RecyclerItemAnimator recyclerItemAnimator = this.animator;
        RecyclerView.ViewHolder holder = this.info.holder;
        if (recyclerItemAnimator == null) {
            throw null;
        }
    }

    @Override // com.quarivik.supercleaner.ui.RecyclerItemAnimator.ListenerAdapter
    public void onAnimationEnd(View view) {
        this.viewAnimator.setListener(null);
        ViewUtils.setAlpha(this.view, 1.0f);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        this.animator.dispatchAnimFinished(this.info.holder);
        this.animator.pendingRemovals.remove(this.info.holder);
        RecyclerItemAnimator.dispatchFinishedWhenDone(this.animator);
    }

    public RemoveAnimatorListener(RecyclerItemAnimator recyclerItemAnimator, RecyclerItemAnimator.AnimationInfo animationInfo, ViewAnimator viewAnimator, View view) {
        super(null);
        this.animator = recyclerItemAnimator;
        this.info = animationInfo;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }
}
