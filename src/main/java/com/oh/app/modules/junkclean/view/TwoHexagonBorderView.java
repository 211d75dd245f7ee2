/*
 * Draws two concentric hexagon outlines, each masked by a bitmap drawn with DST_IN and rotated
 * about the center, with the outer and inner masks turning in opposite directions. The hexagon
 * shape is filled from a path string into hexagonSource in the constructor. onSizeChanged fits
 * copies of it into outerHexagon and innerHexagon using different dp insets. Three static animator
 * callbacks change rotation, alpha and circleRadius. When clipToCircle is set, onDraw first clips
 * everything to a circle of circleRadius around the center.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class TwoHexagonBorderView extends View {

    /**
     * Both stroke paints are 4.15 dp wide and anti-aliased, differing only in color.
     */
    public final Paint outerPaint;
    public final Paint innerPaint;
    /**
     * DST_IN keeps what is already in the layer only where the mask has alpha, scaled by that
     * alpha, which erases stroke pixels under the mask's transparent areas.
     */
    public final Paint maskPaint;

    /**
     * Untransformed source shape; onSizeChanged writes its fitted copies into separate paths, so
     * hexagonSource stays unscaled and each size change fits from the original.
     */
    public final Path hexagonSource;
    /**
     * Reused clip path, reset on every draw before the circle is added.
     */
    public final Path clipPath;
    public final Path outerHexagon;
    public final Path innerHexagon;
    public final Bitmap maskBitmap;

    /**
     * Read only in onDraw; when false, circleRadius has no visible effect.
     */
    public boolean clipToCircle;

    /**
     * Clip radius in pixels, starting at 180 dp and replaced by updateRadiusAndFade.
     */
    public float circleRadius;
    /**
     * Degrees; the outer mask turns by +rotation and the inner mask by -rotation.
     */
    public float rotation;
    public AnimatorSet animatorSet;

    public TwoHexagonBorderView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AnimUtils.getColor(R.color.white_60_transparent));
            paint.setStrokeWidth(AnimUtils.dpToPx(4.15f));

            outerPaint = paint;
        }

        {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(AnimUtils.getColor(R.color.white_40_transparent));
            paint.setStrokeWidth(AnimUtils.dpToPx(4.15f));

            innerPaint = paint;
        }

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        hexagonSource = new Path();
        clipPath = new Path();
        outerHexagon = new Path();
        innerHexagon = new Path();

        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_main_circle_mask);
        circleRadius = AnimUtils.dpIntToPx(180);

        // Parsed into hexagonSource once; the hexagon bounds and fitting in onSizeChanged all
        // derive from it.
        final String refPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        AnimUtils.parsePath(refPath, hexagonSource);
    }

    /**
     * 1440 degrees is four full turns over one animator run; fraction 0.25 gives 360.
     */
    public static final void updateRotation(TwoHexagonBorderView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        view.rotation = animation.getAnimatedFraction() * 1440;
        view.postInvalidate();
    }

    /**
     * The animated value must be a Float; any other type fails the cast, and null throws
     * NullPointerException.
     */
    public static final void updateAlpha(TwoHexagonBorderView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object value = animation.getAnimatedValue();
        if (value != null) {
            view.setAlpha((float) value);
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the clip radius from the animated value, in pixels, and fades the view with 1 -
     * fraction: fraction 0.3 gives alpha 0.7, and the view is fully transparent at the end.
     */
    public static final void updateRadiusAndFade(TwoHexagonBorderView view, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object value = animation.getAnimatedValue();
        if (value != null) {
            view.circleRadius = (float) value;
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        view.setAlpha(1 - animation.getAnimatedFraction());
        view.postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip is applied before any layer is saved, so it also limits both layers composited
        // below.
        if (clipToCircle) {
            clipPath.reset();
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        }

        {
            // An offscreen layer confines DST_IN to this hexagon alone, so the mask cannot erase
            // the other hexagon or anything behind the view; restoreToCount composites the layer
            // back through innerPaint.
            int save = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), innerPaint, Canvas.ALL_SAVE_FLAG);
            // outerHexagon is stroked with innerPaint here, and innerHexagon with outerPaint in
            // the second layer.
            canvas.drawPath(outerHexagon, innerPaint);

            {
                canvas.save();
                // The mask is drawn 1.5 times its size and rotated about the view center; the
                // offsets center the bitmap whatever the view's size.
                canvas.scale(1.5f, 1.5f, getWidth() / 2f, getHeight() / 2f);
                canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
                canvas.drawBitmap(maskBitmap, (getWidth() - maskBitmap.getWidth()) / 2f, (getHeight() - maskBitmap.getHeight()) / 2f, maskPaint);
                canvas.restore();
            }

            canvas.restoreToCount(save);
        }

        {
            // Same layer-and-mask steps for the inner hexagon, with the mask turning the opposite
            // way.
            int save = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), outerPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(innerHexagon, outerPaint);

            {
                canvas.save();
                canvas.scale(1.5f, 1.5f, getWidth() / 2f, getHeight() / 2f);
                canvas.rotate(-rotation, getWidth() / 2f, getHeight() / 2f);
                canvas.drawBitmap(maskBitmap, (getWidth() - maskBitmap.getWidth()) / 2f, (getHeight() - maskBitmap.getHeight()) / 2f, maskPaint);
                canvas.restore();
            }

            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        final RectF hexagonBounds = new RectF();
        hexagonSource.computeBounds(hexagonBounds, true);
        // Example: a 400 px square at density 2 gives an outer box inset 20.86 px (20.86..379.14)
        // and an inner box inset 85.8 px (85.8..314.2).
        final RectF outerDest = new RectF(AnimUtils.dpToPx(10.430000305175781f), AnimUtils.dpToPx(10.430000305175781f), (float) w - AnimUtils.dpToPx(10.430000305175781f), (float) h - AnimUtils.dpToPx(10.430000305175781f));
        final RectF innerDest = new RectF(AnimUtils.dpToPx(42.90000152587891f), AnimUtils.dpToPx(42.90000152587891f), (float) w - AnimUtils.dpToPx(42.90000152587891f), (float) h - AnimUtils.dpToPx(42.90000152587891f));
        final Matrix matrix = new Matrix();

        // CENTER keeps the hexagon's aspect ratio and centers it in each box, so the two outlines
        // stay concentric.
        matrix.setRectToRect(hexagonBounds, outerDest, Matrix.ScaleToFit.CENTER);
        hexagonSource.transform(matrix, outerHexagon);
        matrix.setRectToRect(hexagonBounds, innerDest, Matrix.ScaleToFit.CENTER);
        hexagonSource.transform(matrix, innerHexagon);
    }
}
