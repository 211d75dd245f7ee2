/*
 * Interpolates a PointF in a straight line between a keyframe's start and end values, unless a
 * value callback supplies its own point.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Animates a point in a straight line between the values of its keyframes.
 */
public class PointFKeyframeAnimation extends KeyframeAnimation<PointF> {
    /**
     * One object is filled and returned on each call, so a caller that keeps the result sees it
     * change on the next evaluation.
     */
    public final PointF point = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        // A non-null result from the callback is returned as it is; a null result falls back to
        // the straight line.
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint,
                    endPoint, keyframeProgress, getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        // Example: start (0, 10), end (100, 30) and progress 0.25 give (25, 15).
        point.set(startPoint.x + keyframeProgress * (endPoint.x - startPoint.x),
                startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
        return point;
    }
}
