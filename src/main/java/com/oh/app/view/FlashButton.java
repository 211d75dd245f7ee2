package com.oh.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class FlashButton extends AppCompatButton {
    public final Paint maskPaint;
    public PorterDuffXfermode xfermode;
    public float shineWidth;
    public float flashOffset;
    public Bitmap flashBitmap;
    public Bitmap maskBitmap;
    public boolean animating;
    public boolean pressed;
    public int repeatCount;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.maskPaint = new Paint();
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.repeatCount = -1;
        Drawable drawable = context.getResources().getDrawable(R.drawable.button_flash);
        Preconditions.checkNotNull(drawable, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        this.flashBitmap = bitmap;
        this.flashOffset = (float) (-this.flashBitmap.getWidth());
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setColor(-1);
    }

    public static final void updateFlashOffset(FlashButton button, ValueAnimator animator) {
        Preconditions.checkParameterIsNotNull(button, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (animator.getAnimatedFraction() < 0.31034482F) {
            button.flashOffset = (float) (-button.flashBitmap.getWidth()) + button.shineWidth * animator.getAnimatedFraction() * 3.2222223F;
            button.invalidate();
        }
    }

    public final int getRepeatCount() {
        return this.repeatCount;
    }

    public final void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            int maxWidth = BitmapUtils.UNSET_INT;
            if (maxWidth == -1) {
                BitmapUtils.UNSET_INT = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            if (w <= BitmapUtils.UNSET_INT) {
                if (BitmapUtils.UNSET_FLOAT == -1.0F) {
                    BitmapUtils.UNSET_FLOAT = Resources.getSystem().getDisplayMetrics().density;
                }
                if (h <= 100.0F * BitmapUtils.UNSET_FLOAT) {
                    float scale = (float) h / (float) this.flashBitmap.getHeight();
                    if (scale > 5.0F) {
                        return;
                    }
                    // Scale the flash bitmap to the button height
                    Bitmap source = this.flashBitmap;
                    int targetWidth = (int) ((float) source.getWidth() * scale);
                    int sourceWidth = source.getWidth();
                    if (sourceWidth <= 0) {
                        sourceWidth = 1;
                    }
                    int sourceHeight = source.getHeight();
                    if (sourceHeight <= 0) {
                        sourceHeight = 1;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale((float) targetWidth / sourceWidth, (float) h / sourceHeight);
                    this.flashBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    this.shineWidth = (float) 2 * (float) this.flashBitmap.getWidth() + (float) w;

                    this.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                    new Canvas(this.maskBitmap).drawRect(new RectF(0.0F, 0.0F, (float) w, (float) h), this.maskPaint);

                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        if (this.animating) {
            int saveCount = canvas.saveLayer(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.maskPaint, 31);
            canvas.drawBitmap(this.flashBitmap, this.flashOffset, 0.0F, this.maskPaint);
            this.maskPaint.setXfermode(this.xfermode);
            canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.maskPaint);
            this.maskPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Preconditions.checkParameterIsNotNull(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
        switch (event.getAction()) {
            case 0:
                this.pressed = true;
                break;
            case 1:
            case 3:
                this.pressed = false;
        }

        return super.onTouchEvent(event);
    }

    public final void startFlash() {
        if (!this.animating) {
            this.animating = true;
            ValueAnimator animation = ValueAnimator.ofFloat(0.0F, 1.0F);
            animation.addUpdateListener(it -> updateFlashOffset(this, it));
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    Preconditions.checkParameterIsNotNull(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!FlashButton.this.animating) {
                        FlashButton.this.post(() -> cancelAnimation(animation));
                    } else {
                        FlashButton.this.xfermode = new PorterDuffXfermode(FlashButton.this.pressed ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_IN);
                    }

                }

                public static final void cancelAnimation(Animator animator) {
                    Preconditions.checkParameterIsNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    animator.cancel();
                }
            });
            animation.setRepeatCount(this.repeatCount);
            animation.setRepeatMode(ValueAnimator.RESTART);
            animation.setDuration(1450L).setInterpolator(new LinearInterpolator());
            animation.start();
        }

    }
}
