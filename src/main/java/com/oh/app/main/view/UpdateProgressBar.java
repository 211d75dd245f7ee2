/*
 * Draws an indeterminate circular spinner: a faint full ring with a brighter arc that rotates
 * around it while growing and shrinking. Each size change rebuilds the arc bounds and starts a new
 * AnimatorSet of two endlessly repeating one-second ValueAnimators. One animator sets startAngle
 * and the other sets sweepAngle, and onDraw reads both fields. Attaching to and detaching from a
 * window resumes and pauses that set.
 */
package com.oh.app.main.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class UpdateProgressBar extends View {

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF arcBounds = new RectF();

    /**
     * Arc length in degrees, driven from 0 up to 180 and back to 0 once per second.
     */
    public float sweepAngle;
    /**
     * Arc start in degrees, driven from -90 (the top of the circle in canvas angles) through one
     * full clockwise turn to 270 each second.
     */
    public float startAngle;
    // the running animation, replaced at each size change
    public AnimatorSet animatorSet;

    public UpdateProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        backgroundPaint.setColor(getResources().getColor(R.color.primary_green_16_transparent));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(AnimUtils.dp2px(1F));
        progressPaint.setColor(getResources().getColor(R.color.primary_green));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(AnimUtils.dp2px(1F));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are inset by 1 pixel on the left and top and by 1dp on the right and bottom,
        // so the 1dp stroke, centred on the oval edge, is not cut off at the view edges.
        arcBounds.set(1F, 1F, getWidth() - AnimUtils.dp2pxInt(1),
                getHeight() - AnimUtils.dp2pxInt(1));
        // Because the two animators share the same duration and interpolator, at 500 ms the sweep
        // reaches 180 while the start reaches 90, so the arc runs clockwise from the bottom of the
        // circle through the left side to the top.
        ValueAnimator sweepValueAnimator = ValueAnimator.ofFloat(0F, 180F, 0F);
        sweepValueAnimator.setDuration(1000L);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animation never ends on its own
        // and only cancel or pause stops it.
        sweepValueAnimator.setRepeatCount(-1);
        sweepValueAnimator.addUpdateListener(animation -> updateSweepAngle(
                UpdateProgressBar.this, animation));
        ValueAnimator startValueAnimation = ValueAnimator.ofFloat(-90F, 270F);
        startValueAnimation.setDuration(1000L);
        startValueAnimation.setRepeatCount(-1);
        startValueAnimation.addUpdateListener(animation -> updateStartAngle(
                UpdateProgressBar.this, animation));
        // The previous set is cancelled before it is replaced, so animators from an earlier size
        // do not keep writing to the angle fields.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(sweepValueAnimator, startValueAnimation);
        animatorSet.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The set is null until the first onSizeChanged, so there is nothing to resume before the
        // view has been laid out.
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    public static final void updateStartAngle(UpdateProgressBar updateProgressBar,
                                              ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(updateProgressBar, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object = valueAnimator.getAnimatedValue();
        if (object == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        updateProgressBar.startAngle = (float) object;
        // Only this listener requests a redraw, so the sweep value set by the other listener
        // appears on the next frame drawn here.
        updateProgressBar.postInvalidate();
    }

    public static final void updateSweepAngle(UpdateProgressBar updateProgressBar,
                                              ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(updateProgressBar, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object = valueAnimator.getAnimatedValue();
        if (object == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No invalidate here; the redraw is triggered by updateStartAngle, which runs on the same
        // frames.
        updateProgressBar.sweepAngle = (float) object;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // The background ring is a full 360 degrees and is drawn first, so the moving arc is
        // painted on top of it.
        canvas.drawArc(arcBounds, 0F, 360F, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
    }
}
