/*
 * Animates a pool of 40 sprite particles ("poles") around the center of the view. The constructor
 * draws one white rounded-hexagon sprite into a 160x160 bitmap and creates 40 dead Pole slots. It
 * then starts an endlessly repeating 95 ms ValueAnimator used purely as a tick. Each update lowers
 * every pole's life by 0.04 and requests a redraw; onDraw places each alive pole along its angle
 * at a distance, alpha and scale that all follow its remaining life. While emitting is false and
 * no pole is alive, an update cancels the animator and posts the end listener; startEmitting sets
 * the flag and restarts the animator.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ScanPoleAnimatorListener;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanPoleView extends View {

    /**
     * One paint for every sprite; onDraw rewrites its alpha per pole before each drawBitmap.
     */
    public final Paint paint = new Paint();
    public Bitmap bitmap;

    /**
     * Fixed pool of 40 poles, reused rather than grown or shrunk here.
     */
    public final ArrayList<Pole> poles = new ArrayList<>();
    /**
     * While true, updatePoles skips the end check, so the animator keeps repeating even when every
     * pole is dead.
     */
    public boolean emitting;
    /**
     * The animated value is never read; each update only advances pole life, so the animator acts
     * as a frame tick.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Maps a pole's life to a fraction of maxRadius in onDraw, so position follows remaining life
     * rather than elapsed time.
     */
    public final CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.2f, 1.0f, 0.4f, 0f);

    public interface AnimationEndListener {
        void onFinished();
    }

    /**
     * life is at once the clock, the alpha factor and the scale factor; once it reaches 0 or
     * below, alive is cleared and the pole is skipped when drawing.
     */
    public static final class Pole {
        public float life;
        public int alpha;
        public float angle;
        public boolean alive;
        public float scale = 1f;
    }

    public AnimationEndListener endListener;
    /**
     * Top-left corner at which a sprite is centered before its offset: half the view size minus
     * half the 160 px bitmap.
     */
    public float originX;
    public float originY;
    public float maxRadius;

    public ScanPoleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);

        // Rounded hexagon in source units about 412 wide and 471 tall, running from the top vertex
        // clockwise.
        final Path path = new Path();
        path.moveTo(213.097F, 1.862F);
        path.lineTo(405.584F, 112.994F);
        path
                .cubicTo(409.666F, 115.351F,
                        412.181F, 119.707F, 412.181F, 124.421F
                );
        path.lineTo(412.181F, 346.685F);
        path
                .cubicTo(412.181F, 351.399F,
                        409.666F, 355.755F, 405.584F, 358.112F
                );
        path.lineTo(213.097F, 469.244F);
        path
                .cubicTo(209.015F, 471.601F,
                        203.985F, 471.601F, 199.903F, 469.244F
                );
        path.lineTo(7.416F, 358.112F);
        path
                .cubicTo(3.334F, 355.755F,
                        0.819F, 351.399F, 0.819F, 346.685F);
        path.lineTo(0.819F, 124.421F);
        path
                .cubicTo(0.819F, 119.707F,
                        3.334F, 115.351F, 7.416F, 112.994F
                );
        path.lineTo(199.903F, 1.862F);
        path
                .cubicTo(203.985F, -0.495F,
                        209.015F, -0.495F, 213.097F, 1.862F
                );
        path.close();

        final Matrix matrix = new Matrix();
        // 160 / 471 = 0.33970276, so the shape's height fills the 160 px bitmap and its width
        // becomes about 140 px.
        matrix.setScale(0.33970276F, 0.33970276F);
        path.transform(matrix);

        // ARGB_8888 keeps the area outside the hexagon transparent, so only the shape shows when
        // the bitmap is drawn.
        this.bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);

        // i runs from 1 to 40, giving 40 poles.
        for (int i = 1; i < 41; i++) {
            final Pole pole = new Pole();
            pole.alive = false;
            poles.add(pole);
        }

        // Decay is per update, not per repeat, so a pole starting at life 1.0 dies after about 25
        // updates (about 0.42 s at 60 fps); its lifetime therefore depends on frame rate.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(95L);
        animator.addUpdateListener((animation) -> updatePoles(ScanPoleView.this, animation));
        animator.addListener(new ScanPoleAnimatorListener(this));
        // Started here, before the view is attached; onAttachedToWindow only resumes it.
        animator.start();
    }

    public static final void updatePoles(ScanPoleView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Pole pole : view.poles) {
            // Dead poles keep decaying below zero; alive is the only guard against drawing them.
            pole.life -= 0.04F;
            if (pole.life <= 0f) {
                pole.alive = false;
            }
        }

        if (!view.emitting) {
            Iterator<Pole> itr = view.poles.iterator();
            boolean anyAlive = false;
            // Stops scanning at the first alive pole.
            while (itr.hasNext() && !anyAlive) {
                anyAlive = itr.next().alive;
            }
            // Once every pole has died out the animation ends and the end callback is scheduled once
            if (!anyAlive) {
                // Cancelling first stops further updates from reaching this branch again; post
                // runs the listener on the UI thread after this update returns.
                view.animator.cancel();
                view.post(() -> notifyEndListener(view));
            }
        }

        // Redraws on every tick, even when no pole is alive.
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null)
            return;

        for (final Pole pole : poles) {
            if (!pole.alive) {
                continue;
            }

            // Example: maxRadius 1100 and an interpolated value of 0.5 give a 550 px offset.
            final float travelDist = maxRadius * interpolator.getInterpolation(pole.life);
            final float newX;
            final float newY;

            // Angle 0 points straight down (positive y) and π/2 points right; angle 0 at distance
            // 100 gives (originX, originY + 100).
            newX = (float) Math.sin(pole.angle) * travelDist + originX;
            newY = travelDist * (float) Math.cos(pole.angle) + originY;

            // Alpha fades linearly with life: alpha 200 at life 0.5 draws at 100.
            paint.setAlpha((int) (pole.alpha * pole.life));
            float s = pole.scale * pole.life;

            canvas.save();
            // Scaling pivots on the view center, not the sprite, so as s shrinks the sprite's
            // drawn position is also pulled toward the center.
            canvas.scale(s, s, getWidth() / 2f, getHeight() / 2f);

            canvas.drawBitmap(bitmap, newX, newY, paint);
            canvas.restore();
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public static final void notifyEndListener(ScanPoleView view) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnimationEndListener animationEndListener = view.endListener;
        if (animationEndListener != null) {
            animationEndListener.onFinished();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        originX = (float) w / 2f - 80f;
        originY = (float) h / 2f - 80f;
        // Half the diagonal: a 1080x1920 view gives sqrt(1080² + 1920²) / 2 ≈ 1101 px, the
        // distance from the center to a corner.
        maxRadius = (float) (Math.sqrt(h * h + w * w) / 2.0F);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the pause on detach so the animator continues from where it stopped rather
        // than restarting.
        animator.resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.pause();
    }

    /**
     * start restarts the animator from the beginning, including after the end check has cancelled
     * it.
     */
    public final void startEmitting() {
        emitting = true;
        animator.start();
    }
}
