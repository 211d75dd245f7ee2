package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.FlexibleItemAnimator;

public final class CleanItemAnimator extends FlexibleItemAnimator {
    @Override
    public boolean preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.itemView.setAlpha(0.0f);
        return true;
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewAnimator animatorFor = ViewUtils.animatorFor(holder.itemView);
        animatorFor.alpha(1.0f);
        animatorFor.duration(getAddDuration());
        animatorFor.interpolator(mInterpolator);
        DefaultAddVpaListener addListener = new DefaultAddVpaListener(holder);
        View view = animatorFor.viewRef.get();
        if (view != null) {
            animatorFor.setListenerInternal(view, addListener);
        }
        animatorFor.start();
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewAnimator animatorFor = ViewUtils.animatorFor(holder.itemView);
        animatorFor.alpha(0.0f);
        animatorFor.duration(getRemoveDuration());
        animatorFor.interpolator(mInterpolator);
        DefaultRemoveVpaListener removeListener = new DefaultRemoveVpaListener(holder);
        View view = animatorFor.viewRef.get();
        if (view != null) {
            animatorFor.setListenerInternal(view, removeListener);
        }
        animatorFor.start();
    }
}
