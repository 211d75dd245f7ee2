/*
 * Fills the view from the bottom up with a solid white rectangle whose height is progress percent
 * of the view height. onSizeChanged records the width and height, setProgress stores a new
 * percentage and requests a redraw, and onDraw turns the stored percentage into the rectangle's
 * top edge.
 */
package com.oh.app.main.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.ColorCompat;
import com.oh.app.R;

public final class HomeTopBatteryFillView extends View {

    public HomeTopBatteryFillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final Paint fillPaint = new Paint();
    public final Rect fillRect = new Rect();

    public int progress = 100;
    public int viewHeight;

    {
        Paint paint = fillPaint;
        paint.setColor(ColorCompat.getColor(getContext(), R.color.white_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: with viewHeight 200 and progress 40, fillHeight is 80, so the rectangle
        // spans from y 120 down to y 200.
        int fillHeight = (int) ((float) viewHeight * progress / 100.0F);
        // The right edge reuses the width stored by onSizeChanged, so until the first size change
        // the width is 0 and nothing visible is drawn.
        fillRect.set(0, viewHeight - fillHeight, fillRect.width(), viewHeight);
        if (canvas != null) {
            canvas.drawRect(fillRect, fillPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fillRect.set(0, 0, w, h);
        viewHeight = h;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
