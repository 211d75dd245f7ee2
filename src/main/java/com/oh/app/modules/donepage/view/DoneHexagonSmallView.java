/*
 * Draws a hexagon badge with a checkmark, on a white translucent fill. The constructor sets up the
 * paints, parses a path string into hexagonPath and loads a mask bitmap. onSizeChanged then fits
 * the hexagon to the view and builds the check stroke, and onDraw only paints these prepared
 * paths. The hexagon fill is drawn first, then the white outline, which is cut by the mask in an
 * offscreen layer. The check is drawn last, scaled by the public scale field around the view
 * centre.
 */
package com.oh.app.modules.donepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class DoneHexagonSmallView extends View {
    public final Paint checkPaint;
    public final Path checkPath;
    public final Path hexagonPath;
    public final Path transformedHexagonPath;
    public final Paint fillPaint;
    public final Paint maskPaint;
    public final Paint strokePaint;
    public Bitmap maskBitmap;
    /**
     * Scale factor for the checkmark only, applied around the view centre; 1.0 draws it at its
     * laid-out size.
     */
    public float scale;

    public DoneHexagonSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(AnimUtils.dpToPx(3.5f));
        this.strokePaint = strokePaint;

        Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStrokeWidth(AnimUtils.dpIntToPx(5));
        this.checkPaint = checkPaint;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(AnimUtils.getColor(R.color.white_20_transparent));
        fillPaint.setStrokeWidth(AnimUtils.dpToPx(3.5f));
        this.fillPaint = fillPaint;

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already in the layer only where the mask bitmap is opaque,
        // scaled by the mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = maskPaint;

        this.hexagonPath = new Path();
        this.transformedHexagonPath = new Path();
        this.checkPath = new Path();
        this.scale = 1.0f;

        AnimUtils.loadPath(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                hexagonPath);

        this.maskBitmap = BitmapUtils.loadBitmap(context, R.drawable.png_main_circle_mask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 背景
        canvas.drawPath(transformedHexagonPath, fillPaint);

        // 遮罩
        Bitmap maskBitmap = this.maskBitmap;
        if (maskBitmap != null) {
            // Offscreen layer so that DST_IN masks only the outline drawn into it and leaves the
            // fill already on the canvas untouched; skipped when the bitmap failed to load.
            final int restoreCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), strokePaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(transformedHexagonPath, strokePaint);
            // Centres the mask in the view: a 200px view with a 160px mask gives an offset of 20.
            final float l = (getWidth() - maskBitmap.getWidth()) / 2.0f;
            final float t = (getHeight() - maskBitmap.getHeight()) / 2.0f;
            canvas.drawBitmap(maskBitmap, l, t, maskPaint);
            canvas.restoreToCount(restoreCount);
        }

        // 缩放图标
        canvas.save();
        // With scale 0.5 in a 100px view, the check's first point (32.5, 51) lands at (41.25,
        // 50.5).
        canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawPath(checkPath, checkPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF srcRect = new RectF();
        // Bounds of the raw path as parsed, used as the source of the fitting matrix.
        hexagonPath.computeBounds(srcRect, true);

        // Target box is the view inset by 10.43dp on each side, which leaves room for the stroke.
        RectF dstLeftRect =
                new RectF(
                        AnimUtils.dpToPx(10.43f),
                        AnimUtils.dpToPx(10.43f),
                        w - AnimUtils.dpToPx(10.43f),
                        h - AnimUtils.dpToPx(10.43f));

        Matrix matrix = new Matrix();
        // CENTER scales uniformly by the smaller of the two ratios and centres the result, so the
        // hexagon keeps its proportions in non-square views.
        matrix.setRectToRect(srcRect, dstLeftRect, Matrix.ScaleToFit.CENTER);
        hexagonPath.transform(matrix, transformedHexagonPath);

        // Check points are fractions of the view size: in a 100x100 view they are (32.5, 51), (45,
        // 60) and (64.5, 38).
        checkPath.moveTo(getWidth() * 0.325f, getHeight() * 0.51f);
        checkPath.lineTo(getWidth() * 0.45f, getHeight() * 0.60f);
        checkPath.lineTo(getWidth() * 0.645f, getHeight() * 0.38f);
    }
}
