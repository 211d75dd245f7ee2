package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A home-tab icon drawn from two paths (the icon and its shadow): green and filled when its tab is
 * selected, grey when not; while the pager slides, the fill fades with the page offset.
 */
public abstract class TabIconView extends View {
    public final Path iconPath = new Path();
    public final Path shadowPath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean positive;
    public int fillAlpha;

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Fills both paths, sized to the view. */
    public abstract void buildPaths(Path iconPath, Path shadowPath, int width, int height);

    public final void setPositive(boolean positive) {
        this.positive = positive;
        this.fillAlpha = positive ? 255 : 0;
        invalidate();
    }

    public final void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPaths(iconPath, shadowPath, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#B3B3B3"));
        paint.setAlpha(255 - fillAlpha);
        canvas.drawPath(shadowPath, paint);
        paint.setColor(Color.parseColor("#19C27D"));
        paint.setAlpha(fillAlpha);
        canvas.drawPath(iconPath, paint);
    }
}
