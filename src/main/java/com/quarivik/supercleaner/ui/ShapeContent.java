/*
 * Contract for drawable shape pieces: draw with a parent matrix and alpha, and write bounds into a
 * rectangle the caller supplies.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeContent extends DependencyNode {
	void draw(Canvas canvas, Matrix parentMatrix, int alpha);
	void getBounds(RectF out, Matrix parentMatrix, boolean applyParents);
}
