/*
 * Starts queued change animations for a ChangeAnimator. For each ChangeInfo it animates the old
 * holder's view back to zero translation on each axis that moved. It also registers the holder in
 * animatingHolders, attaches an ItemAnimation listener and starts the animation. It then empties
 * its list and detaches it from the animator's pending lists so the batch is not run again.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingAnimationRunner implements Runnable {
	public final ChangeAnimator animator;
	public final ArrayList pendingItems;

	@Override
	public void run() {
		Iterator iterator = pendingItems.iterator();

		while (iterator.hasNext()) {
			ChangeAnimator.ChangeInfo changeInfo = (ChangeAnimator.ChangeInfo) iterator.next();
			ChangeAnimator changeAnimator = animator;
			RecyclerView.ViewHolder holder = changeInfo.oldHolder;
			int fromX = changeInfo.fromX;
			int fromY = changeInfo.fromY;
			int toX = changeInfo.toX;
			int toY = changeInfo.toY;
			ArrayList mChangeAnimations;
			View view;
			int deltaX, deltaY;
			if (changeAnimator == null) {
				throw null;
			} else {
				view = holder.itemView;
				// Example: fromX 100 and toX 40 give deltaX -60, which is non-zero, so
				// translationX is animated to 0; an axis with no movement is left alone.
				deltaX = toX - fromX;
				deltaY = toY - fromY;
				if (deltaX != 0) {
					ViewUtils.animate(view)
							.translationX(0f);
				}

				if (deltaY != 0) {
					ViewUtils.animate(view)
							.translationY(0f);
				}

				mChangeAnimations = changeAnimator.animatingHolders;
				mChangeAnimations.add(holder);
				ViewAnimator animate = ViewUtils
						.animate(view);
				animate.setDuration(changeAnimator.changeDuration);
				ItemAnimation listener = new ItemAnimation(changeAnimator,
						holder, deltaX, deltaY, animate);
				View animatedView = animate.viewRef.get();
				// The listener is attached only while the weak view reference still holds the
				// view.
				if (animatedView != null) {
					animate.setListener(animatedView, listener);
				}
				animate.start();
			}
		}

		pendingItems.clear();
		animator.pending.remove(pendingItems);
	}

	public PendingAnimationRunner(ChangeAnimator animator, ArrayList pendingItems) {
		this.animator = animator;
		this.pendingItems = pendingItems;
	}
}
