package com.quarivik.supercleaner.ui;

/**
 * A mask of a layer: the animated outline it cuts and its animated opacity.
 */
public class ShapeMask {
    public final PathShapeAnimation shape;
    public final KeyframeAnimatableValue<Integer, Integer> opacity;

    public ShapeMask(PathShapeAnimation shape, KeyframeAnimatableValue<Integer, Integer> opacity) {
        this.shape = shape;
        this.opacity = opacity;
    }
}
