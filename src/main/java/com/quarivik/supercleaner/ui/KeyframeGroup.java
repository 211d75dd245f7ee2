package com.quarivik.supercleaner.ui;

public class KeyframeGroup {
	public final FloatKeyframeList startKeyframes;
	public final FloatKeyframeList endKeyframes;
	public final FloatAnimator startInterpolator;
	public final FloatAnimator endInterpolator;

	public KeyframeGroup(FloatKeyframeList startKeyframes,
						 FloatKeyframeList endKeyframes,
						 FloatAnimator startInterpolator,
						 FloatAnimator endInterpolator) {
		this.startKeyframes = startKeyframes;
		this.endKeyframes = endKeyframes;
		this.startInterpolator = startInterpolator;
		this.endInterpolator = endInterpolator;
	}
}
