/*
 * Pairs each mask with one animation for its shape and one for its opacity, all built once in the
 * constructor from the list it is given.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class KeyframeSet {

    public final List<ShapeMask> keyframes;
    public final List<ValueAnimation<ShapeData, Path>> pathKeyframes;
    public final List<ValueAnimation<Integer, Integer>> alphaKeyframes;

    public KeyframeSet(List<ShapeMask> keyframes) {
        this.keyframes = keyframes;
        pathKeyframes = new ArrayList<>(keyframes.size());
        alphaKeyframes = new ArrayList<>(keyframes.size());
        // The lists stay aligned by index: entry i of pathKeyframes and of alphaKeyframes comes
        // from keyframes.get(i). An empty input gives two empty lists.
        for (int i = 0; i < keyframes.size(); i++) {
            ValueAnimation<ShapeData, Path> keyframeAnimation = keyframes.get(i).shape.createAnimation();
            pathKeyframes.add(keyframeAnimation);
            ValueAnimation<Integer, Integer> opacityAnimation = keyframes.get(i).opacity.createAnimation();
            alphaKeyframes.add(opacityAnimation);
        }
    }

}
