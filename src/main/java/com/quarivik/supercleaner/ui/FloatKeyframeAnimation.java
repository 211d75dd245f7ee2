package com.quarivik.supercleaner.ui;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation {

    public float getFloatValue(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Float floatValue;
        if (valueCallback != null && (floatValue = (Float) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearProgress(), this.progress)) != null) {
            return floatValue;
        }
        if (keyframe.startValueFloat == -3.9876458E6f) {
            keyframe.startValueFloat = keyframe.startValue;
        }
        float startValue = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3.9876458E6f) {
            keyframe.endValueFloat = keyframe.endValue;
        }
        float endValue = keyframe.endValueFloat;
        return MathUtils.lerp(startValue, endValue, progress);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float f) {
        return getFloatValue(keyframe, f);
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    public float getCurrentValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

}
