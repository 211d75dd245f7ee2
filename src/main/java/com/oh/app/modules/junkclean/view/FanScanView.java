/*
 * Draws a rotating fan bitmap and an optional cover bitmap, both clipped to an outline path. The
 * outline is parsed once from path data in the constructor, refitted to the view size in
 * onSizeChanged, and used as the clip in onDraw. The static update methods are animator callbacks
 * that write rotation, scale and alpha into the view's fields, which onDraw then reads.
 * onDetachedFromWindow cancels the stored AnimatorSet.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.oh.app.R;

public final class FanScanView extends View {
    public Bitmap fanBitmap;
    public Paint fanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float rotationAngle;
    public Bitmap coverBitmap;
    public Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float coverScale;
    public boolean coverVisible;
    public AnimatorSet animatorSet;
    /**
     * Holds the parsed path data in its own coordinates. scaledPath is this outline fitted to the
     * view, and clipPath is rebuilt from scaledPath on every draw.
     */
    public final Path outlinePath = new Path();
    public final Path scaledPath = new Path();
    public final Path clipPath = new Path();
    public final Matrix rotationMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();

    public FanScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        fanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_junk_clean_fan);
        Preconditions.checkNotNull(fanBitmap);
        coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_junk_clean_fan_cover);
        Preconditions.checkNotNull(coverBitmap);
        AnimUtils.parsePathData(StringDecoder.decode(new byte[]{},
                new byte[]{}), outlinePath);
    }

    public static final void updateCoverAlpha(FanScanView view, ValueAnimator animator) {
        // A fraction from 0 to 1 maps to alpha 0 to 255, so fraction 0.5 gives a cover alpha of
        // 127 after the int cast.
        view.coverPaint.setAlpha((int) (animator.getAnimatedFraction() * 255));
        view.postInvalidate();
    }

    public static final void updateFanAppearByFraction(FanScanView view, ValueAnimator animator) {
        view.setScaleX(animator.getAnimatedFraction());
        view.setScaleY(animator.getAnimatedFraction());
        // Fan alpha tops out at 204 rather than 255, so fraction 0.5 gives 102 and fraction 1
        // gives 204.
        view.fanPaint.setAlpha((int) (animator.getAnimatedFraction() * 204));
    }

    public static final void updateRotation(FanScanView view, ValueAnimator animator) {
        // Gives two full turns over the animation: fraction 0.25 is 180 degrees and fraction 1 is
        // 720.
        view.rotationAngle = animator.getAnimatedFraction() * 720;
        view.postInvalidate();
    }

    public static final void updateFanAppear(FanScanView view, ValueAnimator animator) {
        // The animated value is cast to Float, so this callback works only with a float-valued
        // animator, as does updateCoverScale.
        view.setScaleX((Float) animator.getAnimatedValue());
        view.setScaleY((Float) animator.getAnimatedValue());
        view.fanPaint.setAlpha((int) ((Float) animator.getAnimatedValue() * 204f));
        view.postInvalidate();
    }

    public static final void updateCoverScale(FanScanView view, ValueAnimator animator) {
        view.coverScale = (Float) animator.getAnimatedValue();
        view.postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet localAnimatorSet = animatorSet;
        if (localAnimatorSet != null) {
            // Cancelling stops the animators that would otherwise keep posting invalidates to a
            // view that is no longer attached.
            localAnimatorSet.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clipPath.reset();
        clipPath.addPath(scaledPath);
        canvas.clipPath(clipPath);
        // The rotation is offset by 1.5 degrees and centred on the view. The same matrix is reused
        // for the cover, so both bitmaps turn together.
        rotationMatrix.setRotate(rotationAngle - 1.5f, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(fanBitmap, rotationMatrix, fanPaint);
        if (coverVisible) {
            scaleMatrix.setScale(coverScale, coverScale, getWidth() / 2f, getHeight() / 2f);
            // The clip path is scaled about the view centre and clipped again, which intersects
            // with the earlier clip. With coverScale 0.5, the cover shows only inside a half-size
            // copy of the outline.
            clipPath.transform(scaleMatrix);
            canvas.clipPath(clipPath);
            canvas.drawBitmap(coverBitmap, rotationMatrix, coverPaint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        Matrix matrix = new Matrix();
        RectF viewRect = new RectF();
        outlinePath.computeBounds(viewRect, true);
        // The rectangle is inset by AnimUtils.dp(55) from every edge, so it has positive width and
        // height only when the view is larger than twice that inset in each direction.
        RectF effectRect = new RectF(AnimUtils.dp(55), AnimUtils.dp(55), width - AnimUtils.dp(55), height - AnimUtils.dp(55));
        // CENTER keeps the outline's aspect ratio and centres it in the inset rectangle. The
        // result goes into scaledPath, leaving outlinePath unchanged for later size changes.
        matrix.setRectToRect(viewRect, effectRect, Matrix.ScaleToFit.CENTER);
        outlinePath.transform(matrix, scaledPath);
    }
}
