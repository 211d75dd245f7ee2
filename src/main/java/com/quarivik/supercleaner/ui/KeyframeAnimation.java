package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A keyframe animation whose keyframe values and animated values have the same type.
 */
public abstract class KeyframeAnimation<T> extends ValueAnimation<T, T> {
    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
