/*
 * Animates a point along a keyframe's path. For a given fraction, it finds the position at that
 * fraction of the path's measured length, so 0.25 on a 200-pixel path gives the point 50 pixels
 * along. A keyframe with no path returns its start value, and a non-null result from a value
 * callback replaces the path position. The PathMeasure is rebound only when the keyframe changes.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPositionAnimation extends KeyframeAnimation {
    public final PathMeasure pathMeasure;
    public final PointF point;
    public ShapeKeyframe lastPath;
    public final float[] pointArray;

    public PathPositionAnimation(List<Keyframe<PointF>> list) {
        super(list);
        this.point = new PointF();
        this.pointArray = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float fraction) {
        Path path = ((ShapeKeyframe) keyframe).path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value = (PointF) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, this.getLinearProgress(), fraction, this.progress);
            if (value != null) {
                return value;
            }
        }
        // The path is remeasured only when the keyframe changes, so several frames within one
        // keyframe reuse the measured length.
        if (lastPath != keyframe) {
            pathMeasure.setPath(path, false);
            lastPath = (ShapeKeyframe) keyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        pathMeasure.getPosTan(fraction * pathMeasure.getLength(), pointArray, null);
        this.point.set(pointArray[0], pointArray[1]);
        // The same PointF is returned on every call, so a caller that keeps it will see it
        // overwritten by the next call.
        return point;
    }
}
