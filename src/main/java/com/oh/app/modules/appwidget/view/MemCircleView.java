/*
 * Draws a ring-shaped progress gauge: a full circle outline in a background colour, with an arc in
 * a progress colour on top. The arc starts at twelve o'clock and its sweep is proportional to a
 * percent from 0 to 100. The constructor scales stroke width, inset and default size by screen
 * density. onMeasure derives the arc bounds from the measured size, and setPercent clamps its
 * input, converts it to degrees and requests a redraw.
 */
package com.oh.app.modules.appwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.StringDecoder;

public final class MemCircleView extends View {

    public MemCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in density-independent units; at density 2 the stroke is 2.6px, the inset 2px
        // and the default size 64px.
        this.strokeWidth = 1.3F * density;
        this.inset = (int) (1.0F * density);
        this.defaultWidth = this.defaultHeight = (int) (32.0F * density);
        this.sweepAngle = 0.0F;
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(BACKGROUND_COLOR);
        this.backgroundPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(PROGRESS_COLOR);
        this.progressPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize uses the spec size for EXACTLY and AT_MOST, and the 32dp default only
        // when the spec is UNSPECIFIED.
        int width = getDefaultSize(this.defaultWidth, widthMeasureSpec);
        int height = getDefaultSize(this.defaultHeight, heightMeasureSpec);
        float strokeInset = this.strokeWidth / 2;
        RectF rectF = this.arcBounds;
        float arcInset = this.inset;
        // A stroke is centred on its path, so insetting by half the stroke plus the inset keeps
        // the whole ring inside the view; for width 64, stroke 2.6 and inset 2, left is 3.3 and
        // right is 60.7.
        rectF.set(strokeInset + arcInset, strokeInset + arcInset, width - arcInset - strokeInset, height - arcInset - strokeInset);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, true, backgroundPaint);
        // An angle of -90 starts at the top, and a positive sweep runs clockwise.
        canvas.drawArc(this.arcBounds, -90.0F, this.sweepAngle, false, progressPaint);
    }

    public final void setPercent(int percent) {
        // Clamping keeps the sweep between 0 and 360 degrees, so out-of-range input shows an empty
        // or full ring.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        // Float division matters here, because percent / 100 in int would be 0 for every value
        // below 100; 25 gives 0.25 * 360 = 90 degrees.
        this.sweepAngle = (percent / 100.0F) * 360.0F;
        // invalidate schedules onDraw, so the new sweep appears on the next frame.
        invalidate();
    }

    public final RectF arcBounds = new RectF();
    public float sweepAngle;
    public float strokeWidth;
    public int defaultWidth;
    public int defaultHeight;
    public int inset;
    public final Paint backgroundPaint = new Paint();
    public final Paint progressPaint = new Paint();
    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, which would
     * surface when this class is first initialised.
     */
    public final static int BACKGROUND_COLOR = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public final static int PROGRESS_COLOR = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
}
