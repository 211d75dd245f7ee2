package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class RocketView extends View {

    /**
     * Fills the exhaust trail path; its colour comes from the white_45_transparent resource, and
     * flag 1 turns on anti-aliasing.
     */
    public final Paint trailPaint;
    /**
     * Shared by both bitmap draws, the rocket and the flame; it holds no alpha of its own, so the
     * bitmaps draw as stored.
     */
    public final Paint bitmapPaint;
    public final Path trailPath;
    /**
     * Rise fraction, expected in 0..1; onDraw maps it to the rocket's vertical position.
     */
    public float progress;
    /**
     * Horizontal scale of the trail about the view's centre; onProgressUpdate keeps it at 1 -
     * progress, so the trail narrows as the rocket climbs.
     */
    public float scaleX;
    /**
     * Vertical offset applied to the whole canvas before anything is drawn, so rocket, flame and
     * trail all move together.
     */
    public float translateY;
    /**
     * Held only so that onDetachedFromWindow can cancel it; nothing in this class assigns it.
     */
    public AnimatorSet animatorSet;
    /**
     * These start values match onFireScaleUpdate at an animated value of 0, so the flame does not
     * jump when that animation starts.
     */
    public float fireScaleX;
    public float fireScaleY;
    public Bitmap rocketBitmap;
    public Bitmap fireBitmap;

    public RocketView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Paint tailPaint = new Paint(1);
        tailPaint.setStyle(Paint.Style.FILL);
        tailPaint.setColor(AnimUtils.getColor(R.color.white_45_transparent));
        trailPaint = tailPaint;
        Paint flamePaint = new Paint(1);
        flamePaint.setStyle(Paint.Style.FILL);
        flamePaint.setColor(Color.WHITE);
        bitmapPaint = flamePaint;
        trailPath = new Path();
        // Both bitmaps load once here and are reused on every frame, so onDraw itself never
        // decodes an image.
        rocketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_phone_boost_rocket);
        Preconditions.checkNotNull(rocketBitmap);
        fireBitmap = BitmapUtils.loadBitmap(context, R.drawable.svg_phone_boost_rocket_fire);
        Preconditions.checkNotNull(fireBitmap);
        scaleX = 1f;
        fireScaleX = 0.767f;
        fireScaleY = 0.966f;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copied into a local so the null check and the cancel act on the same reference.
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            // Stops the running animation so its listeners no longer write fields and post
            // invalidates on a view that has left the window.
            animatorSet2.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        canvas.translate(0.0f, translateY);
        // Top of the trail; moves upward as progress grows from 0 to 1
        float rocketTop = (((float) getHeight()) - AnimUtils.dpToPx(350)) - ((((float) getHeight()) - AnimUtils.dpToPx(130)) * progress);
        // The path is rebuilt from scratch each frame because rocketTop changes with progress.
        this.trailPath.reset();
        this.trailPath.moveTo(0.0f, (float) getHeight());
        float centerX = getWidth() / 2.0f;
        // The path starts at the bottom-left corner and curves in to 5 dp left of centre at
        // rocketTop. It then crosses to 5 dp right of centre and curves back out to the
        // bottom-right corner. When filled, it forms a wedge that is 10 dp wide under the rocket.
        this.trailPath.cubicTo(centerX - AnimUtils.dpToPx(10), (float) (getHeight() - AnimUtils.dpToPx(30)), centerX - AnimUtils.dpToPx(5), (float) (getHeight() - AnimUtils.dpToPx(250)), centerX - AnimUtils.dpToPx(5), rocketTop);
        this.trailPath.lineTo(((float) (getWidth() / 2)) + AnimUtils.dpToPx(5), rocketTop);
        this.trailPath.cubicTo(centerX + AnimUtils.dpToPx(5), (float) (getHeight() - AnimUtils.dpToPx(250)), centerX + AnimUtils.dpToPx(10), (float) (getHeight() - AnimUtils.dpToPx(30)), (float) getWidth(), (float) getHeight());
        this.trailPath.close();
        // The rocket is centred horizontally with its bottom edge at rocketTop, so the trail tip
        // meets its base.
        canvas.drawBitmap(rocketBitmap, centerX - ((float) (rocketBitmap.getWidth() / 2)), rocketTop - ((float) rocketBitmap.getHeight()), bitmapPaint);
        // The save and restore pair keeps the flame's scale from affecting the trail drawn
        // afterwards.
        canvas.save();
        // Flame is scaled around its top edge, just below the rocket
        canvas.scale(fireScaleX, fireScaleY, centerX, rocketTop - AnimUtils.dpToPx(5));
        // The flame is drawn after the rocket, so its top 5 dp overlap the rocket's base.
        canvas.drawBitmap(fireBitmap, centerX - ((float) (fireBitmap.getWidth() / 2)), rocketTop - AnimUtils.dpToPx(5), bitmapPaint);
        canvas.restore();
        // This scale is never restored. That is harmless only because the trail is the last thing
        // drawn. Anything added after it would also be squeezed horizontally.
        canvas.scale(scaleX, 1.0f, centerX, 0f);
        canvas.drawPath(trailPath, trailPaint);
    }

    public static final void onProgressUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            view.progress = (Float) animatedValue;
            // The animated value is read a second time here. At a value of 0.25, progress is 0.25
            // and the trail keeps 75% of its width; at 1 the trail collapses to zero width.
            view.scaleX = 1f - ((Float) animation.getAnimatedValue()).floatValue();
            // postInvalidate is used because it is valid from any thread and schedules onDraw.
            view.postInvalidate();
            return;
        }
        // A null animated value is treated as an error rather than being skipped.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onRiseUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            // Like the other translate handlers, this only sets translateY. The vertical range
            // therefore comes entirely from whatever animator feeds it.
            view.translateY = ((Float) animatedValue).floatValue();
            view.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onFireScaleUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            // At an animated value of 0 the scale is (0.767, 0.966); at 1 it is (0.958, 0.773).
            // The flame widens and shortens as the value grows. The two scales change in opposite
            // directions by almost the same amount, 0.191 and 0.193.
            view.fireScaleX = 0.767f + (((Float) animatedValue).floatValue() * 0.191f);
            Object animatedValue2 = animation.getAnimatedValue();
            if (animatedValue2 != null) {
                view.fireScaleY = 0.966f - (((Float) animatedValue2).floatValue() * 0.193f);
                view.postInvalidate();
                return;
            }
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onLaunchUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            // This handler has the same body as onRiseUpdate, onDriftUpdate, onLiftUpdate and
            // onSettleUpdate. If several of them run at once, the last update in a frame wins.
            view.translateY = ((Float) animatedValue).floatValue();
            view.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onDriftUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            view.translateY = ((Float) animatedValue).floatValue();
            view.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onLiftUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            view.translateY = ((Float) animatedValue).floatValue();
            view.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onSettleUpdate(RocketView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            view.translateY = ((Float) animatedValue).floatValue();
            view.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
