/*
 * Draws a stroked outline from a path parsed at construction, refitted to each new size.
 * onSizeChanged maps the parsed path into the view bounds and stores the result, which onDraw
 * strokes. Until the first size change, the drawn path is empty.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class OptimizeHexagonBackgroundView extends View {
    public final Paint strokePaint;
    public final Path hexagonPath;
    public final Path transformedPath;

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        canvas.drawPath(this.transformedPath, this.strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF bounds = new RectF();
        this.hexagonPath.computeBounds(bounds, true);
        // The target rectangle is inset by 7.3 dp on every side, equal to the stroke width, so the
        // half of the stroke that lies outside the path is not clipped at the edges. CENTER keeps
        // the path's aspect ratio and centers it.
        RectF view = new RectF(AnimUtils.dpToPx(7.3F), AnimUtils.dpToPx(7.3F), (float) w - AnimUtils.dpToPx(7.3F), (float) h - AnimUtils.dpToPx(7.3F));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, view, Matrix.ScaleToFit.CENTER);
        this.hexagonPath.transform(matrix, this.transformedPath);
    }

    public OptimizeHexagonBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Flag 1 is ANTI_ALIAS_FLAG. Color -1 is opaque white, which setAlpha(46) then lowers to
        // an alpha of 46 out of 255.
        Paint paint = new Paint(1);
        this.strokePaint = paint;
        this.hexagonPath = new Path();
        this.transformedPath = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        paint.setStrokeWidth(AnimUtils.dpToPx(7.3F));
        paint.setAlpha(46);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        AnimUtils.parsePath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hexagonPath);
    }
}
