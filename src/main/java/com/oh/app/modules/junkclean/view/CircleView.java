/*
 * Draws a filled white anti-aliased circle centred in the view, with a radius of half the view
 * width.
 */
package com.oh.app.modules.junkclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class CircleView extends View {
    public final Paint paint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        localPaint.setColor(Color.WHITE);
        paint = localPaint;
    }

    /**
     * Callers can change colour or style through this paint, and the change shows on the next
     * draw.
     */
    public final Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius depends on width only: in a 100 by 60 view, the circle of radius 50 centred
        // at (50, 30) is cut off at top and bottom.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
    }
}
