/*
 * Draws a horizontal bar: a full-size track rectangle, and over it a fill rectangle from the left
 * edge whose width is progress times the view's width. setProgress stores the value and requests a
 * redraw with postInvalidate, which can be called from a non-UI thread.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class ScanProgressBar extends View {

    public final Paint trackPaint;
    public final Paint fillPaint;
    public float progress;

    public ScanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint.setColor(context.getResources().getColor(R.color.white_40_transparent));
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(context.getResources().getColor(R.color.white_100_transparent));
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.trackPaint);
        // progress is a fraction: 0.25 on a 400 px wide view fills 100 px, and 0 leaves only the
        // track visible.
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth() * this.progress, (float)this.getHeight(), this.fillPaint);
    }

    public final void setProgress(float value) {
        this.progress = value;
        this.postInvalidate();
    }
}
