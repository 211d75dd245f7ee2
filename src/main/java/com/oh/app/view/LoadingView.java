/*
 * Draws a rounded hexagonal ring with a gradient sweep that spins around the view's center.
 * onSizeChanged turns a 72×72 path into three bitmaps: the filled shape, an alpha-only mask of the
 * same shape, and two opposite gradient wedges. onDraw paints the shape, then draws the wedges
 * rotated by rotationAngle into a layer with SRC_IN against the mask, so the sweep shows only
 * inside the ring. An endless 1200 ms animator sets rotationAngle and redraws each frame.
 * onSizeChanged must run before onDraw, since onDraw draws the bitmaps with no null check.
 */
package com.oh.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.AnimatorUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

public final class LoadingView extends View {

    /**
     * Shared by saveLayer and the wedge draw in onDraw, and its Xfermode is set only around that
     * one draw.
     */
    public final Paint paint;
    public final ValueAnimator animator;
    public final PorterDuffXfermode srcInXfermode;
    public int arcStartColor;
    public int arcEndColor;
    public int shapeColor;
    public Bitmap shapeBitmap;  // 形状图层
    public Bitmap maskBitmap;  // 遮罩
    public Bitmap arcBitmap;  // 弧形
    /**
     * Degrees in the range 0 to 360, written by the animator and read by onDraw.
     */
    public float rotationAngle;  // 旋转角度

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These are defaults; the styled attributes read below replace any of the three colors
        // that the layout sets.
        shapeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));  // 形状颜色
        arcStartColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));  // 弧形渐变的起始颜色
        arcEndColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));  // 弧形渐变的终止颜色

        paint = new Paint();
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            shapeColor = typedArray.getColor(R.styleable.LoadingView_shape_color, shapeColor);
            arcStartColor = typedArray.getColor(
                    R.styleable.LoadingView_arc_start_color, arcStartColor);
            arcEndColor = typedArray.getColor(R.styleable.LoadingView_arc_end_color, arcEndColor);
            typedArray.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // A fraction from 0 to 1, turned into degrees by the listener, restarting every 1200 ms
        // with no end.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1200L);
        AnimatorUtils.configure(animator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(
                animation -> {
                    Object o = animation.getAnimatedValue();
                    if (o == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // For example, a fraction of 0.25 gives 90 degrees; postInvalidate lets the
                    // redraw be asked for off the UI thread.
                    rotationAngle = (float) o * 360;
                    postInvalidate();
                }
        );
        // Posting puts the start on the view's message queue, so it runs after construction rather
        // than inside it.
        post(
                () -> animator.start()
        );
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume and pause keep the spin from running while the view is detached from a window.
        animator.resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.pause();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        canvas.drawBitmap(shapeBitmap, 0f, 0f, null);  // 绘制形状
        // The mask and wedges go into this layer, so SRC_IN blends only with the mask and not with
        // the shape drawn above.
        int layerId = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);  // 设置 Canvas 可用于绘制的画布

        canvas.drawBitmap(maskBitmap, 0f, 0f, null);  // 绘制遮罩
        canvas.save();
        canvas.rotate(rotationAngle, getWidth() / 2f, getHeight() / 2f);  // 旋转角度，通过传入的给定点的坐标，设置旋转
        // SRC_IN keeps wedge pixels only where the mask has alpha, which crops the sweep to the
        // ring.
        paint.setXfermode(srcInXfermode);  // 设置合并模式
        canvas.drawBitmap(arcBitmap, 0f, 0f, paint);  // 绘制弧形
        paint.setXfermode(null);  // 关闭合并模式

        canvas.restore();  // 取出栈顶元素
        // Pops the layer and blends the cropped sweep over the shape.
        canvas.restoreToCount(layerId);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 绘制形状
        Path path = new Path();
        // With even-odd filling, the inner hexagon drawn from 16,24 on cuts a hole in the outer
        // one, which leaves a ring.
        path.setFillType(Path.FillType.EVEN_ODD);  // 设置填充类型
        path.moveTo(36.312f, 6.089f);  // 当前点移动到指定点
        path.lineTo(61.63f, 20.706f);   // 当前点与此点连线并使其称为当前点
        path.cubicTo(61.835f, 20.825f, 61.962f, 21.043f, 61.962f, 21.28f);
        path.lineTo(61.962f, 50.515f);
        path.cubicTo(61.962f, 50.752f, 61.835f, 50.97f, 61.63f, 51.089f);
        path.lineTo(36.312f, 65.706f);
        path.cubicTo(36.107f, 65.825f, 35.855f, 65.825f, 35.65f, 65.706f);
        path.lineTo(10.331f, 51.089f);
        path.cubicTo(10.126f, 50.97f, 10.0f, 50.752f, 10.0f, 50.515f);
        path.lineTo(10.0f, 21.28f);
        path.cubicTo(10.0f, 21.043f, 10.126f, 20.825f, 10.331f, 20.706f);
        path.lineTo(35.65f, 6.089f);
        path.cubicTo(35.855f, 5.97f, 36.107f, 5.97f, 36.312f, 6.089f);
        path.close();
        path.moveTo(16.0f, 24.362f);
        path.lineTo(16.0f, 47.433f);
        path.lineTo(35.981f, 58.969f);
        path.lineTo(55.962f, 47.433f);
        path.lineTo(55.962f, 24.362f);
        path.lineTo(35.981f, 12.826f);
        path.lineTo(16.0f, 24.362f);
        path.close();

        Matrix matrix = new Matrix();
        // 原始 Path 为 72*72，此处以短边作为基准
        float scale = Math.min(w, h) / 72.0f;
        matrix.setScale(scale, scale);  // 原始 Path 坐标放大，在原点(0,0)
        matrix.postTranslate(w / 2f - scale * 72 / 2, h / 2f - scale * 72 / 2);  // 数据坐标移回至中间
        path.transform(matrix);  // 应用缩放和平移，使路径居中

        Paint paint = new Paint();
        paint.setAntiAlias(true);  // 抗锯齿
        paint.setStrokeWidth(1f * getResources().getDisplayMetrics().density);  // 设置画笔粗细为 1dp
        paint.setStyle(Paint.Style.FILL_AND_STROKE);  // 设置填充样式
        paint.setColor(shapeColor);  // 设置颜色

        // ARGB_8888:每个像素四个点字节，A 透明度，RGB 红绿蓝
        shapeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(shapeBitmap).drawPath(path, paint);  // 绘制图像

        // ALPHA_8:只有透明度，没有颜色
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // An ALPHA_8 bitmap keeps only coverage, so the paint's color has no effect here.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        new Canvas(maskBitmap).drawPath(path, paint);

        // 以对角线的一半为半径，计算覆盖整个视图的扇形外接矩形
        float diameter = (float) (Math.sqrt((double) h * h + w * w) / 2);
        float distance1 = diameter - w / 2f;
        float distance2 = diameter - h / 2f;
        RectF rectF = new RectF(-distance1, -distance2, w + distance1, h + distance2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));  // 设置颜色
        // The gradient runs from the top middle to the right middle, colored from arcStartColor to
        // arcEndColor.
        paint.setShader(new LinearGradient(getWidth() / 2f, 0f, getWidth(), getHeight() / 2f, arcStartColor, arcEndColor, Shader.TileMode.CLAMP));  // 设置渐变

        arcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(arcBitmap);
        // An 80° wedge starting straight up; the copy drawn after a 180° turn sits opposite it.
        canvas.drawArc(rectF, -90f, 80f, true, paint);
        canvas.save();
        canvas.rotate(180f, w / 2f, h / 2f);
        canvas.drawArc(rectF, -90f, 80f, true, paint);
        canvas.restore();
    }
}
