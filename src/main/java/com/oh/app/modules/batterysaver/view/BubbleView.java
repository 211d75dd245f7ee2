/*
 * Draws 25 circles with random alpha and radius and, while bubbleUpAnimator runs, moves each one
 * upward and decides whether it is shown. The view never starts the animator itself; it is handed
 * out through getBubbleUpAnimator. Each animation frame rewrites every bubble's y and visible flag
 * from baseY and the size stored by onSizeChanged, then requests a redraw. onDraw paints only the
 * bubbles marked visible.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Random;

public final class BubbleView extends View {
    public final ArrayList<Bubble> bubbles = new ArrayList<>();
    public final Random random = new Random();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public float bubbleSpeed;
    public int viewWidth;
    public int viewHeight;
    /** Where the last bubble was scattered to, so the next one lands apart from it. */
    public float lastX;
    public float lastY;

    public final int maxRadius = 17;
    public final int minRadius = 10;
    public final int bubbleCount = 25;
    /**
     * Runs from 0 to 1; its animated fraction, not its value, positions the bubbles.
     */
    public final ValueAnimator bubbleUpAnimator = ValueAnimator.ofFloat(0f, 1f);

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

        int num = bubbleCount;
        for (int i = 0; i < num; i++) {
            Bubble bubble = new Bubble();
            // nextInt(255) yields 0 to 254, so no bubble starts fully opaque.
            bubble.alpha = random.nextInt(255);
            // nextInt(7) + 10 gives radii from 10 to 16; maxRadius itself is never reached.
            bubble.radius = random.nextInt(maxRadius - minRadius) + minRadius;
            bubbles.add(bubble);
        }
        bubbleUpAnimator.setDuration(1400);
        // After a 360 ms delay, the rise lasts 1400 ms and slows toward its end.
        bubbleUpAnimator.setStartDelay(360);
        bubbleUpAnimator.setInterpolator(new DecelerateInterpolator());
        bubbleUpAnimator.addUpdateListener((it) -> {
            bubbles.forEach(bubble -> {
                // At full fraction a bubble sits twice the view height above baseY; for example,
                // height 400, baseY 500 and fraction 0.5 give y = 100.
                bubble.y = bubble.baseY - it.getAnimatedFraction() * (viewHeight * 2);
                boolean visible;
                if (!(bubble.y < bubble.radius) || !(bubble.y > viewHeight - bubble.radius)) {
                    // Bubbles near the top edge are hidden in the middle two thirds of the width
                    if (bubble.y < AnimUtils.dp(16) + bubble.radius) {
                        float sixth = viewWidth / 6f;
                        // With width 600, sixth is 100, so a bubble near the top with x between
                        // 100 and 500 is hidden, while one at x = 80 or 520 stays visible.
                        visible = !(bubble.x > sixth && bubble.x < sixth * 5);
                    } else {
                        visible = true;
                    }
                } else {
                    visible = false;
                }
                bubble.visible = visible;
            });
            // postInvalidate schedules onDraw with the positions just computed.
            postInvalidate();
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first layout both sizes are 0, so the animator leaves every bubble at its
        // baseY.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        bubbles.forEach(bubble -> {
            if (bubble.visible) {
                // setColor also replaces the paint's alpha, so setAlpha has to come after it to
                // keep the bubble's own alpha.
                paint.setColor(bubble.color);
                paint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.x, bubble.y, bubble.radius, paint);
            }
        });
    }

    public final ValueAnimator getBubbleUpAnimator() {
        return this.bubbleUpAnimator;
    }

    /**
     * Mutable state of one bubble: baseY is its starting height, y is the height the animator last
     * computed from it, and visible is that frame's outcome.
     */
    public static final class Bubble {

        public float baseY;

        public float endY;

        public float x;

        public float y;

        public int radius;

        public int color;

        public int alpha;

        public boolean visible;

        public Bubble() {
            this.baseY = 0.0f;
            this.x = 0.0f;
            this.y = 0.0f;
            this.radius = 0;
            // As an ARGB int, -1 is opaque white.
            this.color = -1;
            this.alpha = 255;
            this.visible = false;
        }
    }
}
