/*
 * Holds PointF keyframes; each createAnimation call builds a new PointFKeyframeAnimation over the
 * stored keyframes, so every caller gets its own animation object.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.List;

public class PointFAnimatableValue extends KeyframeAnimatableValue<PointF, PointF> {

    public PointFAnimatableValue(final List<Keyframe<PointF>> aKeyframes) {
        super(aKeyframes);
    }

    @Override
    public final ValueAnimation<PointF, PointF> createAnimation() {
        return new PointFKeyframeAnimation(keyframes);
    }
}
