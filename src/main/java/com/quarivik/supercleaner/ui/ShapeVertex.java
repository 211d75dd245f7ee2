package com.quarivik.supercleaner.ui;

import android.graphics.PointF;

/**
 * One cubic segment of a {@link ShapeData}: its two control points and the point it ends at.
 */
public class ShapeVertex {
    public final PointF outTangent = new PointF();
    public final PointF inTangent = new PointF();
    public final PointF vertex = new PointF();
}
