package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * A value given as keyframes (or one fixed value) that creates the animation running over them.
 */
public abstract class KeyframeAnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeAnimatableValue(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public KeyframeAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract ValueAnimation<V, O> createAnimation();
}
