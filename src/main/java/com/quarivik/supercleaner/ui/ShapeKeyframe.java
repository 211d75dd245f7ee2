/*
 * Builds an Android Path from a position keyframe's start value to its end value when the keyframe
 * is created, so motion can follow it. The path is null when there is no movement to describe.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/**
 * A position keyframe that moves along a path: a straight line, or the curve through the
 * keyframe's control points.
 */
public class ShapeKeyframe extends Keyframe<PointF> {
    public Path path;

    public ShapeKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        // These must be copied before createPath runs, because it reads them.
        this.pathCp1 = keyframe.pathCp1;
        this.pathCp2 = keyframe.pathCp2;
        createPath();
    }

    public void createPath() {
        boolean equalValues = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        // A missing value, or a start equal to the end, leaves path null.
        if (startValue == null || endValue == null || equalValues) {
            path = null;
            return;
        }
        Path newPath = new Path();
        newPath.moveTo(startValue.x, startValue.y);
        // The control points are offsets, cp1 from the start and cp2 from the end. For start
        // (0,0), end (10,0), cp1 (2,3) and cp2 (-2,3), the curve's controls are (2,3) and (8,3).
        // If both have zero length, a straight line is used.
        if (pathCp1 != null && pathCp2 != null && (pathCp1.length() != 0 || pathCp2.length() != 0)) {
            newPath.cubicTo(startValue.x + pathCp1.x, startValue.y + pathCp1.y,
                    endValue.x + pathCp2.x, endValue.y + pathCp2.y, endValue.x, endValue.y);
        } else {
            newPath.lineTo(endValue.x, endValue.y);
        }
        path = newPath;
    }
}
