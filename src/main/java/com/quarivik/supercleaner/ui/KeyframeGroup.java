/*
 * Holds four FloatAnimator references that travel together. Each field is final, is set once in
 * the constructor, and gets no null check.
 */
package com.quarivik.supercleaner.ui;

public class KeyframeGroup {
	public final FloatAnimator startKeyframes;
	public final FloatAnimator endKeyframes;
	public final FloatAnimator startInterpolator;
	public final FloatAnimator endInterpolator;

	public KeyframeGroup(FloatAnimator startKeyframes,
						 FloatAnimator endKeyframes,
						 FloatAnimator startInterpolator,
						 FloatAnimator endInterpolator) {
		this.startKeyframes = startKeyframes;
		this.endKeyframes = endKeyframes;
		this.startInterpolator = startInterpolator;
		this.endInterpolator = endInterpolator;
	}
}
