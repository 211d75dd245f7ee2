/*
 * Float keyframe value that builds a FloatKeyframeAnimation over its keyframes; the no-argument
 * form starts from the single static value 0f.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class FloatAnimator extends KeyframeAnimatableValue<Float, Float> {

    public FloatAnimator() {
        super(Float.valueOf(0.0f));
    }

    public FloatAnimator(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(this.keyframes);
    }
}
