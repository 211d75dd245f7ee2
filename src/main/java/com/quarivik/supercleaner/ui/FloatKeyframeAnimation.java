/*
 * Interpolates Float keyframes: a value callback, when one is set and it returns non-null,
 * overrides the result; otherwise the start and end values are blended linearly by progress.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation {

    public float getFloatValue(Keyframe<Float> keyframe, float progress) {
        // Both ends are needed for interpolation, so a missing start or end value throws.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Float floatValue;
        if (valueCallback != null && (floatValue = (Float) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearProgress(), this.progress)) != null) {
            return floatValue;
        }
        float startValue = keyframe.getStartValueFloat();
        float endValue = keyframe.getEndValueFloat();
        // Example: start 2, end 10 and progress 0.25 give 2 + (10 - 2) * 0.25 = 4.
        return MathUtils.lerp(startValue, endValue, progress);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float keyframeProgress) {
        return getFloatValue(keyframe, keyframeProgress);
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    public float getCurrentValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

}
