/*
 * An AnimatedDrawable that draws nothing for its layer and always reports an empty rectangle as
 * its bounds.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class EmptyShapeContent extends AnimatedDrawable {

	public EmptyShapeContent(Layer layer, Transform transform) {
		super(layer, transform);
	}

	@Override
	public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
	}

	@Override
	public void getBounds(RectF out, Matrix parentMatrix, boolean applyParents) {
		super.getBounds(out, parentMatrix, applyParents);
		// This overwrites whatever the superclass wrote into out, so callers always get a
		// zero-size rectangle.
		out.set(0, 0, 0, 0);
	}
}
