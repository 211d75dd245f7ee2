/*
 * Starts add animations for a queued batch of view holders, passing each holder its position in
 * the batch as an index and recording it among the animator's running additions. The batch list is
 * then emptied and dropped from the animator's pending additions.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PendingAddRunnable implements Runnable {
    public final RecyclerItemAnimator itemAnimator;
    public final ArrayList pendingViewHolders;

    public PendingAddRunnable(RecyclerItemAnimator itemAnimator, ArrayList pendingViewHolders) {
        this.itemAnimator = itemAnimator;
        this.pendingViewHolders = pendingViewHolders;
    }

    @Override
    public void run() {
        // Counts up from 0 in list order, so the first holder gets index 0.
        int animIndex = 0;
        for (Object obj : pendingViewHolders) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
            itemAnimator.animateAddImpl(holder, animIndex);
            itemAnimator.additionsAnimations.add(holder);
            animIndex++;
        }
        // Cleared only after the loop, since changing the list during for-each iteration would
        // throw ConcurrentModificationException.
        pendingViewHolders.clear();
        itemAnimator.pendingAdditions.remove(pendingViewHolders);
    }
}
