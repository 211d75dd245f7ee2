package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CleanItemAnimator extends ChangeAnimator {
    @Override
    public boolean prepareForAnimation(RecyclerView.ViewHolder holder) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.itemView.setAlpha(0.0f);
        return true;
    }

    @Override
    public void onAnimateIn(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewAnimator animatorFor = ViewUtils.animatorFor(holder.itemView);
        animatorFor.alpha(1.0f);
        animatorFor.duration(this.addDuration);
        animatorFor.interpolator(this.interpolator);
        ChangeAnimator.AddListener addListener = new ChangeAnimator.AddListener(holder);
        View view = animatorFor.viewRef.get();
        if (view != null) {
            animatorFor.setListenerInternal(view, addListener);
        }
        animatorFor.start();
    }

    @Override
    public void onAnimateOut(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewAnimator animatorFor = ViewUtils.animatorFor(holder.itemView);
        animatorFor.alpha(0.0f);
        animatorFor.duration(this.removeDuration);
        animatorFor.interpolator(this.interpolator);
        ChangeAnimator.RemoveListener removeListener = new ChangeAnimator.RemoveListener(holder);
        View view = animatorFor.viewRef.get();
        if (view != null) {
            animatorFor.setListenerInternal(view, removeListener);
        }
        animatorFor.start();
    }
}
