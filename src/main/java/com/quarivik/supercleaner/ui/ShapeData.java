package com.quarivik.supercleaner.ui;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of a shape: its start point, the cubic segments that follow and whether it closes.
 */
public class ShapeData {
    public final List<ShapeVertex> vertices = new ArrayList<>();
    public PointF initialPoint;
    public boolean closed;
}
