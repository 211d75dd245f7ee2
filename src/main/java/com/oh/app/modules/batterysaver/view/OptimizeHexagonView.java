/*
 * Rebuilds a hexagon path whenever the view size changes and, on each draw, strokes only the
 * leading part of it in proportion to progress. setProgress stores the fraction and asks for a
 * redraw, and onDraw cuts the segment out through the PathMeasure that onSizeChanged loaded. Until
 * onSizeChanged has run, the measure holds no path and the draw shows nothing.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/** The battery saver's hexagon outline, drawn up to the optimize progress (0..1). */
public final class OptimizeHexagonView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hexagon = new Path();
    private final Path segment = new Path();
    private final PathMeasure measure = new PathMeasure();
    private float progress;

    public OptimizeHexagonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 7.3 dp turned into pixels.
        paint.setStrokeWidth(7.3f * context.getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is pulled in by a full stroke width so the stroke stays inside the view. A
        // 200x200 view at density 1 gets radius 100 - 7.3 = 92.7.
        float inset = paint.getStrokeWidth();
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f - inset;
        hexagon.reset();
        // Seven points from -90 degrees in 60 degree steps: the first and last both land on the
        // top vertex, so the outline closes. Because screen y points down, the path runs
        // clockwise.
        for (int i = 0; i <= 6; i++) {
            double angle = Math.toRadians(-90 + 60 * i);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        // forceClosed is false because the repeated top vertex already closes the outline.
        measure.setPath(hexagon, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        segment.reset();
        // The stop distance scales with progress, so 0.5 draws the first three sides from the top
        // vertex. startWithMoveTo true makes the segment begin with its own moveTo.
        measure.getSegment(0, measure.getLength() * progress, segment, true);
        canvas.drawPath(segment, paint);
    }
}
