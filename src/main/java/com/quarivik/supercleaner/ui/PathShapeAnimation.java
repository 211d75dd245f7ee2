/*
 * Holds shape keyframes and builds a ShapeInterpolator over them, turning ShapeData into animated
 * Path values.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;

import java.util.List;

public class PathShapeAnimation extends KeyframeAnimatableValue<ShapeData, Path> {
    public PathShapeAnimation(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public ValueAnimation<ShapeData, Path> createAnimation() {
        return new ShapeInterpolator(keyframes);
    }
}
