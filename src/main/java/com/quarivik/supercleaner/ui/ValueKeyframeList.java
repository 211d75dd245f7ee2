package com.quarivik.supercleaner.ui;

import java.util.List;

public class ValueKeyframeList extends KeyframeAnimatableValue<FloatPair, FloatPair> {
    public ValueKeyframeList(List<Keyframe<FloatPair>> list) {
        super(list);
    }

    @Override
    public ValueAnimation<FloatPair, FloatPair> createInterpolator() {
        return new FloatPairAnimation(keyframes);
    }
}
