/*
 * Interpolates a two-float scale between the start and end values of the current keyframe, giving
 * back one reused pair each time. A value callback, when set, may supply the value first;
 * otherwise each axis is mixed on its own by the keyframe progress.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Animates a pair of floats (a scale) between the values of its keyframes.
 */
public class FloatPairAnimation extends KeyframeAnimation<FloatPair> {
    /**
     * Reused for every result, so a caller that keeps a value must copy it before the next call
     * overwrites it.
     */
    public final FloatPair pair = new FloatPair();

    public FloatPairAnimation(List<Keyframe<FloatPair>> keyframes) {
        super(keyframes);
    }

    @Override
    public FloatPair getValueAt(Keyframe<FloatPair> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        FloatPair start = keyframe.startValue;
        FloatPair end = keyframe.endValue;
        // A null from the callback falls through to the plain interpolation below.
        if (valueCallback != null) {
            FloatPair value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, start, end,
                    keyframeProgress, getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        pair.scaleX = MathUtils.lerp(start.scaleX, end.scaleX, keyframeProgress);
        pair.scaleY = MathUtils.lerp(start.scaleY, end.scaleY, keyframeProgress);
        return pair;
    }
}
