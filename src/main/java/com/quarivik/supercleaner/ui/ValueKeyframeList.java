/*
 * Keyframe list of FloatPair values whose createAnimation wraps the inherited keyframes in a
 * FloatPairAnimation.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class ValueKeyframeList extends KeyframeAnimatableValue<FloatPair, FloatPair> {
    public ValueKeyframeList(List<Keyframe<FloatPair>> list) {
        super(list);
    }

    @Override
    public ValueAnimation<FloatPair, FloatPair> createAnimation() {
        return new FloatPairAnimation(keyframes);
    }
}
