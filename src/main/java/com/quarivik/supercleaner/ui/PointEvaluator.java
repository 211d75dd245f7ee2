package com.quarivik.supercleaner.ui;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

// A point on the quadratic Bezier curve from start to end through the control point.
public final class PointEvaluator implements TypeEvaluator<PointF> {
    public final PointF control;

    public PointEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float x = u * u * start.x + 2 * u * t * control.x + t * t * end.x;
        float y = u * u * start.y + 2 * u * t * control.y + t * t * end.y;
        return new PointF(x, y);
    }
}
