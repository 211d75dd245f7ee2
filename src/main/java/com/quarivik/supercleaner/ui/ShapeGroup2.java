/*
 * Groups several shape parts under one Matrix, so drawing the group draws every member with that
 * matrix. The render context, color and canvas are forwarded to each part unchanged.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Iterator;
import java.util.List;

public class ShapeGroup2  extends ShapeParts.Part {
    public final List shapes;
    public final Matrix matrix;

    public ShapeGroup2(ShapeParts outer, List shapes, Matrix matrix) {
        super();
        this.shapes = shapes;
        this.matrix = matrix;
    }


    @Override
    public void draw(Matrix matrix, RenderContext renderContext, int color, Canvas canvas) {
        Iterator iterator = this.shapes.iterator();

        // Each part is drawn with this group's own matrix
        while(iterator.hasNext()) {
            Object next = iterator.next();
            // Every list element must be a ShapeParts.Part; anything else throws
            // ClassCastException here.
            ShapeParts.Part part = ( ShapeParts.Part) next;
            part.draw(this.matrix, renderContext, color, canvas);
        }

    }
}
