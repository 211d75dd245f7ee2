/*
 * Draws the outline of a house, with a peaked roof, walls down to y 67 and a door notch in the
 * base, on a 72 by 72 design grid, then scales and centers it into the requested width and height.
 * buildIconPaths writes identical geometry into both the icon path and the shadow path, so the two
 * coincide exactly before any paint or offset applied elsewhere. Both paths are reset first, so
 * repeated calls replace the contours rather than append to them.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

public final class VectorIconDrawable extends PathShapeView {

    public VectorIconDrawable(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // When bit 4 of defaultsMask is set, defStyleAttr is replaced by 0; the attribute set is
        // always passed to the superclass as null.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void buildIconPaths(Path iconPath, Path shadowPath, int width, int height) {
        Preconditions.checkNotNull(iconPath, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Preconditions.checkNotNull(shadowPath, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Reset clears old contours so the path holds only this outline after every call.
        iconPath.reset();
        // Starts at the right side of the roof apex, whose rounded top spans x 32.8 to 39.5 and
        // peaks near y 4.57.
        iconPath.moveTo(39.51f, 6.289f);
        iconPath.cubicTo(37.614f, 4.57f, 34.723f, 4.57f, 32.827f, 6.289f);
        // Left roof slope down to the eave near x 5.8, y 31.9, followed by a rounded eave tip.
        iconPath.lineTo(5.806f, 31.942f);
        iconPath.cubicTo(4.799f, 32.867f, 4.726f, 34.43f, 5.641f, 35.446f);
        iconPath.cubicTo(6.557f, 36.461f, 8.12f, 36.549f, 9.144f, 35.644f);
        // Steps in to x 9.574 to begin the left wall, which runs straight down to y 62.
        iconPath.lineTo(9.574f, 35.236f);
        iconPath.lineTo(9.574f, 62.009f);
        iconPath.cubicTo(9.572f, 63.332f, 10.097f, 64.602f, 11.032f, 65.538f);
        iconPath.cubicTo(11.967f, 66.474f, 13.236f, 67.0f, 14.559f, 67.0f);
        // Bottom edge to x 29.067, then up the left side of the door opening to about y 52.
        iconPath.lineTo(29.067f, 67.0f);
        iconPath.lineTo(29.067f, 51.994f);
        iconPath.cubicTo(29.066f, 51.062f, 29.436f, 50.168f, 30.094f, 49.509f);
        iconPath.cubicTo(30.753f, 48.85f, 31.647f, 48.479f, 32.579f, 48.48f);
        // Door top at y 48.48; the opening spans x 29.067 to 42.918, about 13.85 units wide
        // including its rounded corners.
        iconPath.lineTo(39.406f, 48.48f);
        iconPath.cubicTo(40.338f, 48.479f, 41.232f, 48.85f, 41.891f, 49.509f);
        iconPath.cubicTo(42.549f, 50.168f, 42.919f, 51.062f, 42.918f, 51.994f);
        // Right side of the door back down to the base line at y 67.
        iconPath.lineTo(42.918f, 67.0f);
        iconPath.lineTo(57.77f, 67.0f);
        iconPath.cubicTo(59.094f, 67.0f, 60.363f, 66.475f, 61.299f, 65.538f);
        iconPath.cubicTo(62.234f, 64.602f, 62.759f, 63.333f, 62.757f, 62.009f);
        // Right wall up to y 35.563, then the rounded right eave around x 66.4.
        iconPath.lineTo(62.757f, 35.563f);
        iconPath.cubicTo(63.865f, 36.565f, 65.436f, 36.489f, 66.357f, 35.462f);
        iconPath.cubicTo(66.8f, 34.972f, 67.031f, 34.325f, 66.997f, 33.665f);
        iconPath.cubicTo(66.963f, 33.005f, 66.668f, 32.385f, 66.177f, 31.942f);
        // Right roof slope back toward the apex; the tiny step from y 6.291 to 6.289 ends exactly
        // on the starting point.
        iconPath.lineTo(39.51f, 6.291f);
        iconPath.lineTo(39.51f, 6.289f);
        iconPath.close();
        // The shadow path repeats the same contour point for point.
        shadowPath.reset();
        shadowPath.moveTo(39.51f, 6.289f);
        shadowPath.cubicTo(37.614f, 4.57f, 34.723f, 4.57f, 32.827f, 6.289f);
        shadowPath.lineTo(5.806f, 31.942f);
        shadowPath.cubicTo(4.799f, 32.867f, 4.726f, 34.43f, 5.641f, 35.446f);
        shadowPath.cubicTo(6.557f, 36.461f, 8.12f, 36.549f, 9.144f, 35.644f);
        shadowPath.lineTo(9.574f, 35.236f);
        shadowPath.lineTo(9.574f, 62.009f);
        shadowPath.cubicTo(9.572f, 63.332f, 10.097f, 64.602f, 11.032f, 65.538f);
        shadowPath.cubicTo(11.967f, 66.474f, 13.236f, 67.0f, 14.559f, 67.0f);
        shadowPath.lineTo(29.067f, 67.0f);
        shadowPath.lineTo(29.067f, 51.994f);
        shadowPath.cubicTo(29.066f, 51.062f, 29.436f, 50.168f, 30.094f, 49.509f);
        shadowPath.cubicTo(30.753f, 48.85f, 31.647f, 48.479f, 32.579f, 48.48f);
        shadowPath.lineTo(39.406f, 48.48f);
        shadowPath.cubicTo(40.338f, 48.479f, 41.232f, 48.85f, 41.891f, 49.509f);
        shadowPath.cubicTo(42.549f, 50.168f, 42.919f, 51.062f, 42.918f, 51.994f);
        shadowPath.lineTo(42.918f, 67.0f);
        shadowPath.lineTo(57.77f, 67.0f);
        shadowPath.cubicTo(59.094f, 67.0f, 60.363f, 66.475f, 61.299f, 65.538f);
        shadowPath.cubicTo(62.234f, 64.602f, 62.759f, 63.333f, 62.757f, 62.009f);
        shadowPath.lineTo(62.757f, 35.563f);
        shadowPath.cubicTo(63.865f, 36.565f, 65.436f, 36.489f, 66.357f, 35.462f);
        shadowPath.cubicTo(66.8f, 34.972f, 67.031f, 34.325f, 66.997f, 33.665f);
        shadowPath.cubicTo(66.963f, 33.005f, 66.668f, 32.385f, 66.177f, 31.942f);
        shadowPath.lineTo(39.51f, 6.291f);
        shadowPath.lineTo(39.51f, 6.289f);
        shadowPath.close();
        // Scale the 72x72 design to fit the bounds and center it.
        Matrix matrix = new Matrix();
        float w = (float) width;
        float h = (float) height;
        // A uniform scale from the smaller side keeps the aspect ratio: a 144 by 100 view gives
        // min(2.0, 1.389) = 1.389.
        float min = Math.min(w / 72.0f, h / 72.0f);
        matrix.setScale(min, min);
        // Half the scaled grid: 1.389 * 72 / 2 = 50.
        float halfSize = min * 72.0f / 2.0f;
        // Translating after scaling centers the grid, giving (144/2 - 50, 100/2 - 50) = (22, 0),
        // so the icon fills the height and sits centered across the width.
        matrix.postTranslate(w / 2.0f - halfSize, h / 2.0f - halfSize);
        // Both paths get the same matrix, so they stay aligned after the transform.
        iconPath.transform(matrix);
        shadowPath.transform(matrix);
    }
}
