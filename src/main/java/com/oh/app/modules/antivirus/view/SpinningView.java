/*
 * A custom View that draws a bitmap icon inside a white ring and, once spinning starts, swaps the
 * icon for a round counter with two rotating arcs. The constructor builds the paints and every
 * animator, but only for a view inflated with attributes outside the layout editor. Each
 * animator's update listener copies its current value into a field and invalidates the view, and
 * onDraw reads those fields to paint. The order is startSpinning first, then pulse for each round
 * and startFinishing at the end.
 */
package com.oh.app.modules.antivirus.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.SweepEndListener;
import com.oh.app.R;

public final class SpinningView extends View {

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Bitmap bitmap;
    /**
     * Selects the drawing mode: a full ring while true, and a translucent disc with two arcs once
     * startSpinning clears it. Nothing in this class sets it back to true.
     */
    public boolean idle = true;

    public ValueAnimator sweepAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator finishAnimator;
    public AnimatorSet fadeSet;

    public float scale = 1;
    public float textSize;
    /**
     * Also scales the disc's alpha in onDraw, so the disc fades in together with the counter text.
     */
    public int textAlpha;
    public int roundCount;
    public int bitmapAlpha = 255;
    /**
     * Start angle of the first arc in degrees, from 0 to 180, as set by the sweep animator.
     */
    public int arcOffset;
    public int strokeAlpha = 255;
    public RectF arcBounds;

    public SpinningView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The bitmap and all animators are assigned only in this branch, so the start methods and
        // pulse need a view built with attributes.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray a =
                        context.obtainStyledAttributes(attrs, R.styleable.SpinningView);
                // Falls back to -1 when the first styleable attribute holds no resource.
                int resId = a.getResourceId(0, -1);
                a.recycle();

                Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), resId);
                bitmap = decodedBitmap;

                strokePaint.setColor(Color.WHITE);
                strokePaint.setStrokeWidth(4.0f);
                strokePaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // The text size is converted from dp to pixels; at a density of 2.0 it is 48 px,
                // and a pulse at scale 1.2 draws it at 57.6 px.
                textSize = 24 * getResources().getDisplayMetrics().density;
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(textSize);
                textPaint.setTextAlign(Paint.Align.CENTER);

                Context appContext = AppContext.getContext();
                Preconditions.checkNotNull(appContext);
                AssetManager assets = appContext.getAssets();
                Typeface typeface = Typeface.createFromAsset(assets, StringDecoder.decode(new byte[]{}, new byte[]{}));
                textPaint.setTypeface(typeface);

                // Turns the arcs through 180 degrees in 700 ms after an 800 ms delay. Because the
                // two arcs sit 180 degrees apart, the last frame looks the same as the first.
                ValueAnimator sweep = ValueAnimator.ofInt(0, 180);
                sweepAnimator = sweep;
                sweepAnimator.setInterpolator(new AccelerateInterpolator());
                sweepAnimator.setDuration(700L);
                sweepAnimator.setStartDelay(800L);
                sweepAnimator.addUpdateListener(animation -> updateArcOffset(this, animation));
                sweepAnimator.addListener(new SweepEndListener(this));

                // Grows the counter text to 1.2 times its size and back over 200 ms.
                ValueAnimator pulseScale = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
                pulseAnimator = pulseScale;
                pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                pulseAnimator.setDuration(200);
                pulseAnimator.addUpdateListener(animation -> updateScale(this, animation));

                ValueAnimator iconFadeOut = ValueAnimator.ofInt(255, 0);
                fadeOutAnimator = iconFadeOut;
                HashUtils.configure(fadeOutAnimator);
                fadeOutAnimator.setDuration(80);
                fadeOutAnimator.addUpdateListener(animation -> updateBitmapAlpha(this, animation));

                ValueAnimator textFadeIn = ValueAnimator.ofInt(0, 255);
                fadeInAnimator = textFadeIn;
                HashUtils.configure(fadeInAnimator);
                fadeInAnimator.setDuration(80);
                fadeInAnimator.addUpdateListener(animation -> updateTextAlpha(this, animation));

                // Fades the icon out while the counter fades in
                fadeSet = new AnimatorSet();
                this.fadeSet.playTogether(fadeOutAnimator, fadeInAnimator);

                // Fades strokePaint from 255 to 0 in 140 ms, which dims the ring or both arcs but
                // not the filled disc.
                ValueAnimator strokeFadeOut = ValueAnimator.ofInt(255, 0);
                finishAnimator = strokeFadeOut;
                HashUtils.configure(finishAnimator);
                finishAnimator.setDuration(140);
                finishAnimator.addUpdateListener(animation -> updateStrokeAlpha(this, animation));
            }
        }
    }

    /**
     * Each of these update helpers relies on the matching animator type for its cast: ofInt boxes
     * Integer values, and the pulse animator's ofFloat boxes Float values.
     */
    public static final void updateArcOffset(SpinningView spinningView, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        spinningView.arcOffset = (int) animatedValue;
        spinningView.invalidate();
    }

    public static final void updateBitmapAlpha(SpinningView spinningView, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        spinningView.bitmapAlpha = (int) animatedValue;
        spinningView.invalidate();
    }

    public static final void updateScale(SpinningView spinningView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        spinningView.scale = (float) animatedValue;
        spinningView.invalidate();
    }

    public static final void updateStrokeAlpha(SpinningView spinningView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        spinningView.strokeAlpha = (int) animatedValue;
        spinningView.invalidate();
    }

    public static final void updateTextAlpha(SpinningView spinningView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        spinningView.textAlpha = (int) animatedValue;
        spinningView.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds are computed once, on the first draw, from the size at that moment. They are
        // inset by 4 px on every edge, so a 100 px view gets an arc rectangle from 4 to 96.
        if (arcBounds == null) {
            float halfStrokeWidth = 4;
            arcBounds = new RectF(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth,
                    getHeight() - halfStrokeWidth);
        }

        // At full text alpha the disc gets (int)(255 * 0.24) = 61.
        fillPaint.setAlpha((int) (textAlpha * 0.24f));
        bitmapPaint.setAlpha(bitmapAlpha);
        textPaint.setTextSize(textSize * scale);
        textPaint.setAlpha(textAlpha);
        strokePaint.setAlpha(strokeAlpha);

        // Drawing is skipped once an alpha reaches zero, so a faded-out icon or hidden counter
        // costs nothing.
        if (bitmapAlpha != 0) {
            float left = (getWidth() - bitmap.getWidth()) / 2f;
            float top = (getHeight() - bitmap.getHeight()) / 2f;
            canvas.drawBitmap(bitmap, left, top, bitmapPaint);
        }

        if (textAlpha != 0) {
            String roundText = String.valueOf(roundCount);
            float x = getWidth() / 2f;
            // Ascent is negative, so with an ascent of -40 and a descent of 10 the baseline sits
            // 15 px below centre, which centres the digits vertically.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(roundText, x, y, textPaint);
        }
        // The radius comes from the width only. For a 100 px view the ring's radius is 48 px, and
        // the 4 px stroke spans 46 to 50 px so it touches the edge. The disc's radius is 46 px.
        if (idle) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - 4) / 2f,
                    strokePaint);
        } else {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - 8) / 2f,
                    fillPaint);
            Preconditions.checkNotNull(arcBounds);
            // Two 90-degree arcs opposite each other, both moved by arcOffset.
            canvas.drawArc(arcBounds, arcOffset, 90, false, strokePaint);
            Preconditions.checkNotNull(arcBounds);
            canvas.drawArc(arcBounds, arcOffset + 180, 90, false, strokePaint);
        }
    }

    /**
     * Resets the counter and switches to spinning mode before starting the sweep and the
     * icon-to-text crossfade.
     */
    public final void startSpinning() {
        roundCount = 0;
        idle = false;
        sweepAnimator.start();
        fadeSet.start();
    }

    public final void startFinishing() {
        finishAnimator.start();
    }

    /**
     * Increments the counter that onDraw shows, and bounces its size.
     */
    public final void pulse() {
        roundCount++;
        pulseAnimator.start();
    }
}
