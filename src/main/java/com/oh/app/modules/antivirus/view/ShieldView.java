/*
 * Draws a shield as two filled paths, an outer outline with a detailed shield painted over it,
 * each filled with a vertical gradient whose colours can be animated. Both paths come from a fixed
 * 512x568 design, and onSizeChanged scales and centres copies of that design into the drawn paths.
 * Three colour animators share one timing. The update listener on the last one copies all three
 * current values into the colour fields and invalidates the view, so onDraw rebuilds both shaders
 * from whatever the fields hold.
 */
package com.oh.app.modules.antivirus.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class ShieldView extends View {

    /**
     * These are the drawn paths: onSizeChanged rewrites them from the design copies, and onDraw
     * uses them as they stand.
     */
    public final Path outlinePath;
    public final Path shieldPath;
    // the 512x568 design, kept so that each new size is fitted from it
    public final Path outlineDesign;
    /**
     * Unscaled copy of the detailed shield, with the same role as outlineDesign.
     */
    public final Path shieldDesign;
    public final Paint outerPaint;
    public final Paint innerPaint;
    /**
     * innerStartColor never changes after construction; only innerColor, outerStartColor and
     * outerEndColor are rewritten by the animation listener.
     */
    public int innerStartColor;
    public int innerColor;
    public int outerStartColor;
    public int outerEndColor;
    public final ValueAnimator innerColorAnimator;
    public final ValueAnimator outerStartAnimator;
    public final ValueAnimator outerEndAnimator;

    public ShieldView(Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Path outlinePath = new Path();
        // Outer contour in design units: from the right shoulder (503.8, 86) up to the top point
        // (255.1, 0), across to the left shoulder (6.7, 86), down to the tip (255.3, 568) and
        // back.
        outlinePath.moveTo(503.8F, 86.0F);
        outlinePath.cubicTo(409.900F, 85.8F, 323.70F, 53.7F, 255.100F, 0.0F);
        outlinePath.cubicTo(186.60F, 53.6F, 100.5F, 85.8F, 6.700F, 86.0F);
        outlinePath.cubicTo(-24.30F, 313.5F, 51.80F, 494.0F, 255.30F, 568.0F);
        outlinePath.cubicTo(458.80F, 494.0F, 539.50F, 314.0F, 503.800F, 86.0F);
        outlinePath.close();
        this.outlinePath = outlinePath;
        // The copy is taken before any transform, so the unscaled design survives every resize.
        this.outlineDesign = new Path(outlinePath);

        // Three nested closed contours: the same outer edge as outlinePath, a slightly inset edge
        // starting at (255.2, 22), and an inner body starting at (255.2, 52.9).
        Path shieldPath = new Path();
        shieldPath.moveTo(503.8F, 86.0F);
        shieldPath.cubicTo(409.900F, 85.8F, 323.70F, 53.7F, 255.100F, 0.0F);
        shieldPath.cubicTo(186.60F, 53.6F, 100.5F, 85.8F, 6.700F, 86.0F);
        shieldPath.cubicTo(-24.30F, 313.5F, 51.80F, 494.0F, 255.30F, 568.0F);
        shieldPath.cubicTo(458.80F, 494.0F, 539.50F, 314.0F, 503.800F, 86.0F);
        shieldPath.close();
        shieldPath.moveTo(255.2F, 22.0F);
        shieldPath.cubicTo(318.400F, 71.6F, 397.90F, 101.3F, 484.500F, 101.5F);
        shieldPath.cubicTo(517.40F, 312.1F, 443.0F, 477.7F, 255.3F, 546.0F);
        shieldPath.cubicTo(67.70F, 477.70F, -2.40F, 311.60F, 26.100F, 101.5F);
        shieldPath.cubicTo(112.60F, 101.3F, 192.0F, 71.5F, 255.2F, 22.0F);
        shieldPath.close();
        shieldPath.moveTo(255.2F, 52.9F);
        shieldPath.lineTo(253.5F, 54.1F);
        shieldPath.cubicTo(193.80F, 95.9F, 124.0F, 120.8F, 50.300F, 125.4F);
        shieldPath.lineTo(48.20F, 125.5F);
        shieldPath.lineTo(48.10F, 126.0F);
        shieldPath.cubicTo(38.50F, 218.2F, 49.50F, 298.70F, 80.800F, 363.9F);
        shieldPath.lineTo(81.8F, 366.0F);
        shieldPath.cubicTo(115.90F, 435.5F, 173.10F, 487.20F, 253.500F, 518.9F);
        shieldPath.lineTo(255.20F, 519.6F);
        shieldPath.lineTo(256.90F, 519.0F);
        shieldPath.cubicTo(413.90F, 457.2F, 485.50F, 318.90F, 463.300F, 129.8F);
        shieldPath.lineTo(462.8F, 125.7F);
        shieldPath.lineTo(460.2F, 125.5F);
        shieldPath.cubicTo(386.40F, 120.9F, 316.4F, 96.0F, 256.8F, 54.1F);
        shieldPath.lineTo(255.2F, 52.9F);
        shieldPath.close();
        this.shieldPath = shieldPath;
        this.shieldDesign = new Path(shieldPath);

        // 1 | 2 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths the curved edges.
        Paint outerPaint = new Paint(1 | 2);
        this.outerPaint = outerPaint;

        Paint innerPaint = new Paint(1 | 2);
        this.innerPaint = innerPaint;

        // The inner gradient starts from white at the top; innerColor supplies its bottom colour.
        this.innerStartColor = Color.WHITE;
        this.innerColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.outerStartColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.outerEndColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ValueAnimator innerColorAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        // All three animators use a 280 ms duration after a 440 ms delay, so their fractions match
        // frame for frame when they are started together.
        innerColorAnimator.setDuration(280L);
        innerColorAnimator.setStartDelay(440L);
        this.innerColorAnimator = innerColorAnimator;

        ValueAnimator outerStartAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        outerStartAnimator.setDuration(280L);
        outerStartAnimator.setStartDelay(440L);
        this.outerStartAnimator = outerStartAnimator;

        ValueAnimator outerEndAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})),
                Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        outerEndAnimator.setDuration(280L);
        outerEndAnimator.setStartDelay(440L);
        this.outerEndAnimator = outerEndAnimator;

        // This is the only update listener in the class. It reads whatever the other two animators
        // currently hold, so they must run alongside this one with the same timing for the three
        // colours to move in step.
        outerEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator it) {
                final ShieldView shieldView = ShieldView.this;
                final Object innerValue = shieldView.innerColorAnimator.getAnimatedValue();
                if (innerValue == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                final int innerColorValue = (Integer) innerValue;
                final Object outerStartValue = shieldView.outerStartAnimator.getAnimatedValue();
                if (outerStartValue == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    final int outerStartColorValue = (Integer) outerStartValue;
                    final Object outerEndValue = shieldView.outerEndAnimator.getAnimatedValue();
                    if (outerEndValue == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        final int outerEndColorValue = (Integer) outerEndValue;

                        // The fields are written before invalidate(), so the next onDraw builds
                        // its shaders from the new colours.
                        shieldView.innerColor = innerColorValue;
                        shieldView.outerStartColor = outerStartColorValue;
                        shieldView.outerEndColor = outerEndColorValue;
                        shieldView.invalidate();
                    }
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Scale the 512x568 shield design to fit the view and center it.
        Matrix matrix = new Matrix();
        // Scaling uniformly by the tighter axis keeps the 512:568 proportions. Example: w=256,
        // h=568 gives ratio min(0.5, 1.0)=0.5 and a 256x284 shield, translated by (0, 142) to
        // centre it vertically.
        float ratio = Math.min(w / 512.0f, h / 568.0f);
        matrix.setScale(ratio, ratio);
        matrix.postTranslate(
                (w / 2.0f) - ((512.0f * ratio) / 2.0f),
                (h / 2.0f) - ((568.0f * ratio) / 2.0f)
        );
        // Each resize transforms from the untouched design into the drawn path; transforming the
        // drawn path itself would scale an already scaled shape.
        this.outlineDesign.transform(matrix, this.outlinePath);
        this.shieldDesign.transform(matrix, this.shieldPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));

        super.onDraw(canvas);

        // The shaders are rebuilt on every draw because the colours may have changed. Both
        // gradients run top to bottom over the full view height and clamp beyond it.
        this.outerPaint.setShader(new LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                (float) getHeight(),
                outerStartColor,
                outerEndColor,
                Shader.TileMode.CLAMP));

        this.innerPaint.setShader(new LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                (float) getHeight(),
                innerStartColor,
                innerColor,
                Shader.TileMode.CLAMP));

        // The outline is drawn first and the shield second, so the shield covers the outline where
        // they overlap.
        canvas.drawPath(this.outlinePath, this.outerPaint);
        canvas.drawPath(this.shieldPath, this.innerPaint);
    }
}
