/*
 * Animator callback that runs when a fragment's exit animation ends: it releases the parent's hold
 * on the child view, clears the fragment's animation info and may pass the fragment and operation
 * to callback.completeRemoval.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TransitionEndListener extends AnimatorListenerAdapter {
	public final ViewGroup parent;
	public final View child;
	public final AnimatedViewHolder fragment;
	public final FragmentHost.Callback callback;
	public final FragmentArgs operation;
	@Override
	public void onAnimationEnd(Animator anim) {
		parent.endViewTransition(child);
		AnimatedViewHolder.AnimationInfo animInfo = fragment.animationInfo;
		// The animator has to be read before setAnimationInfo(null) clears the info, or the check
		// below could never see it.
		Animator animator = (animInfo == null)?(null):(animInfo.animator);
		fragment.setAnimationInfo(null);
		// Finish the removal only if an animator ran and the view is already detached
		if (animator != null && parent.indexOfChild(child) < 0) {
			callback.completeRemoval(fragment, operation);
		}
	}
	public TransitionEndListener(ViewGroup parent, View child, AnimatedViewHolder fragment, FragmentHost.Callback callback, FragmentArgs operation) {
		super();
		this.parent = parent;
		this.child = child;
		this.fragment = fragment;
		this.callback = callback;
		this.operation = operation;
	}
}
