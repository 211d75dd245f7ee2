/*
 * Draws a 270-degree gauge arc and animates a progress arc along it. onDraw paints a fixed
 * background arc, then a progress arc whose sweep is sweepAngle. animateTo builds a linear
 * ValueAnimator from currentAngle to the target. Each frame goes through updateSweepAngle, which
 * stores the value, redraws the view and passes the value to the listener. The animating flag is
 * set by the animator's start and end callbacks, and it decides whether a later non-forced call is
 * dropped.
 */
package com.oh.app.modules.wifisecurity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ArcView extends View {

    public final Paint backgroundPaint;
    public final Paint progressPaint;

    /**
     * Angle the next animation starts from. It changes only when an animation ends or a forced
     * call interrupts one, while sweepAngle follows every frame.
     */
    public float currentAngle;
    public AtomicBoolean animating;
    public ValueAnimator animator;

    public float sweepAngle;
    /**
     * Degrees per millisecond: at 0.3, a move from 0 to 270 degrees lasts 270 / 0.3 = 900 ms.
     */
    public float animationSpeed;
    public ActionCallback<? super Float, Unit> angleProgressListener;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The background stroke is 4 dp wider than the progress stroke, so the progress band sits
        // inside it.
        this.backgroundPaint.setStrokeWidth(DisplayUtils.dpToPx(18.0F));
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.progressPaint.setStrokeWidth(DisplayUtils.dpToPx(14.0F));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.animating = new AtomicBoolean(false);
        this.animationSpeed = 0.3F;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // Both arcs start at 134 degrees, measured clockwise from three o'clock. The 270-degree
        // background ends at 404, that is 44 degrees, leaving a 90-degree gap at the bottom. The
        // oval's bottom edge is 60 px above the view's bottom rather than a dp value.
        canvas.drawArc(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F), (float)this.getWidth() - DisplayUtils.dpToPx(24.0F), (float)this.getHeight() - 60.0F, 134.0F, 270.0F, false, this.backgroundPaint);
        canvas.drawArc(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F), (float)this.getWidth() - DisplayUtils.dpToPx(24.0F), (float)this.getHeight() - 60.0F, 134.0F, this.sweepAngle, false, this.progressPaint);
    }

    public final void setAngleProgressListener(ActionCallback<? super Float, Unit> listener) {
        Preconditions.checkParameterIsNotNull(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.angleProgressListener = listener;
    }

    public final void setProgressColor(int color) {
        // No invalidate here, so the new color shows on the next draw.
        this.progressPaint.setColor(color);
    }

    // Animates from the current angle to the given one; unless forced, skipped while an animation is running.
    // A forced one stops the running animation and goes on from where the arc stands.
    public final void animateTo(float angle, boolean force) {
        if (!force && this.animating.get()) {
            return;
        } else if (this.animating.get()) {
            // cancel() also fires onAnimationEnd, which sets currentAngle to the old target. The
            // next line must therefore come after it, so the new animation restarts from the angle
            // actually drawn.
            this.animator.cancel();
            this.currentAngle = this.sweepAngle;
        }
        // An equal target starts nothing. After a forced cancel, the arc then stays where it
        // stopped.
        if (angle == this.currentAngle) {
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.currentAngle, angle);
        this.animator = valueAnimator;
        // Duration scales with distance, so every move runs at the same speed; a 30-degree step
        // takes 100 ms.
        long stable = (long)(Math.abs(angle - currentAngle) / animationSpeed);
        valueAnimator.setDuration(stable);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAngle = angle;
                animating.set(false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Runs when start() is called, since no start delay is set, so a call made right
                // after this one already sees the flag.
                animating.set(true);
            }
        });
        valueAnimator.addUpdateListener(animation -> updateSweepAngle(this, animation));
        valueAnimator.start();
    }

    /**
     * Per-frame callback: copies the animated value into sweepAngle, invalidates so onDraw uses
     * it, and reports it to the listener if one is set. A null animated value throws.
     */
    public static final void updateSweepAngle(ArcView view, ValueAnimator animator) {
        Preconditions.checkParameterIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue != null) {
            view.sweepAngle = ((Float) animatedValue).floatValue();
            view.invalidate();
            ActionCallback angleProgressListener = view.angleProgressListener;
            if (angleProgressListener != null) {
                angleProgressListener.invoke(view.sweepAngle);
                return;
            }
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
