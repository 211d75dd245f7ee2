/*
 * Draws a pill-shaped bar that shows either a determinate fill or, while progress is negative, an
 * endlessly scrolling wave image clipped to the same rounded shape. setProgress picks the mode: it
 * starts or cancels the looping wave animator, and it sets progressRect either directly or through
 * a short one-shot animator. Both update listeners only store a value and invalidate, so onDraw
 * reads the shared fields. onSizeChanged must run before the wave mode draws, because it builds
 * the rounded mask bitmap and the corner radius that onDraw uses.
 */
package com.oh.app.modules.spaceclean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.R;

public final class ProgressView extends View {
   public final Paint backgroundPaint;
   public final Paint fillPaint;
   public final RectF boundsRect;
   /**
    * Created in onSizeChanged at the view's size; its opaque rounded rectangle is the shape the
    * wave is cut to.
    */
   public Bitmap maskBitmap;
   public ValueAnimator progressAnimator;
   /**
    * Kept in -1..100 by setProgress; -1, also the initial value, selects wave mode in onDraw.
    */
   public int progress;
   public final RectF progressRect;
   public final PorterDuffXfermode dstInXfermode;
   /**
    * Horizontal shift of the wave bitmap, animated from 0 up to the bitmap's width.
    */
   public float waveOffset;
   public float cornerRadius;
   public final Bitmap waveBitmap;

   /**
    * The animated value is the fill width in pixels, so the rect runs from the left edge to that
    * width at full view height.
    */
   public static final void updateProgressRect(ProgressView view, ValueAnimator it) {
      RectF rect = view.progressRect;
      Object value = it.getAnimatedValue();
      rect.set(0.0F, 0.0F, ((Float)value).floatValue(), (float)view.getHeight());
      view.invalidate();
   }

   public static final void updateWaveOffset(ProgressView view, ValueAnimator it) {
      Object value = it.getAnimatedValue();
      view.waveOffset = ((Float)value).floatValue();
      view.invalidate();
   }

   @Override
   public void onDraw(Canvas canvas) {
      if (canvas != null) {
         int layer;
         if (this.progress < 0) {
            // An offscreen layer makes the DST_IN step below clip only the wave, not whatever was
            // drawn under this view.
            layer = canvas.saveLayer(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.fillPaint, 31);
            canvas.drawBitmap(this.waveBitmap, this.waveOffset, 0.0F, (Paint)null);
            // A second copy one bitmap width to the left fills the gap left by the first; e.g.
            // with a 300px bitmap and offset 120 the copies cover -180..120 and 120..420, so
            // restarting the loop at 0 shows no seam.
            canvas.drawBitmap(this.waveBitmap, this.waveOffset - (float)this.waveBitmap.getWidth(), 0.0F, (Paint)null);
            // DST_IN keeps wave pixels only where the mask is opaque, which is inside the rounded
            // rectangle.
            this.fillPaint.setXfermode(this.dstInXfermode);
            Bitmap mask = this.maskBitmap;

            canvas.drawBitmap(mask, 0.0F, 0.0F, this.fillPaint);
            // Reset so later fills with this paint, in progress mode and in onSizeChanged, draw
            // normally again.
            this.fillPaint.setXfermode(null);
            canvas.restoreToCount(layer);
         } else {
            RectF rect = this.boundsRect;
            float radius = this.cornerRadius;
            // The full track is drawn first, and the fill is drawn over it with the same radius.
            canvas.drawRoundRect(rect, radius, radius, this.backgroundPaint);
            rect = this.progressRect;
            radius = this.cornerRadius;
            canvas.drawRoundRect(rect, radius, radius, this.fillPaint);
         }
      }

   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Half the height gives fully round ends; e.g. h = 40 gives a radius of 20.
      this.cornerRadius = (float)h / 2.0F;
      this.boundsRect.set(0.0F, 0.0F, (float)w, (float)h);
      // Rebuilt on each size change so the mask always matches the current bounds.
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      this.maskBitmap = bitmap;
      bitmap = this.maskBitmap;

      Canvas canvas = new Canvas(bitmap);
      RectF rect = this.boundsRect;
      float radius = this.cornerRadius;
      // fillPaint is opaque white with no xfermode here, so the mask is opaque inside the rounded
      // rect and transparent outside it.
      canvas.drawRoundRect(rect, radius, radius, this.fillPaint);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.progressAnimator.resume();
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Pausing while detached stops the wave from updating an off-screen view; onAttachedToWindow
      // resumes it.
      this.progressAnimator.pause();
   }

   // A negative progress shows the looping wave instead of the progress bar.
   public final void setProgress(int progress, boolean animate, Callback<Unit> callback) {
      // The stored value is clamped, e.g. 150 becomes 100 and -5 becomes -1.
      this.progress = progress < 0 ? -1 : (progress > 100 ? 100 : progress);
      if (progress == -1) {
         this.progressAnimator.start();
      } else {
         this.progressAnimator.cancel();
      }

      // Only the animated path calls the callback; the direct path sets the rect and redraws
      // without calling it.
      if (animate) {
         if (progress >= 0) {
            // The fill grows from 0 to the given percent of the width over 500ms, e.g. 40 on a
            // 500px view ends at 200px.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, (float)progress * (float)this.getWidth() / 100.0F});
            valueAnimator.addUpdateListener(it -> updateProgressRect(this, it));
            valueAnimator.setDuration(500L);
            valueAnimator.start();
            valueAnimator.addListener(new AnimationEndListener(callback));
         }
      } else {
         this.progressRect.set(0.0F, 0.0F, (float)progress * (float)this.getWidth() / 100.0F, (float)this.getHeight());
         this.invalidate();
      }

   }

   public ProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Context viewContext = this.getContext();
      Bitmap bitmap = BitmapUtils.loadBitmap(viewContext, R.drawable.space_scan_progress_bg);
      Preconditions.checkNotNull(bitmap);
      this.waveBitmap = bitmap;
      this.fillPaint = new Paint();
      this.backgroundPaint = new Paint();
      this.boundsRect = new RectF();
      this.progressRect = new RectF();
      this.dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
      this.progress = -1;
      this.fillPaint.setAntiAlias(true);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(-1);
      this.backgroundPaint.setAntiAlias(true);
      this.backgroundPaint.setStyle(Paint.Style.FILL);
      this.backgroundPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
      // One wave cycle shifts the image by exactly its own width in 3 seconds, and a repeat count
      // of -1 loops it without end.
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, (float)this.waveBitmap.getWidth()});
      this.progressAnimator = animator;

      this.progressAnimator.setDuration(3000L);

      this.progressAnimator.setRepeatCount(-1);

      this.progressAnimator.addUpdateListener(it -> updateWaveOffset(this, it));
   }

   /**
    * Calls the optional callback when the progress animation ends; a null callback is skipped.
    */
   public static final class AnimationEndListener extends AnimatorListenerAdapter {
      public final Callback<Unit> callback;

      @Override
      public void onAnimationEnd(Animator animator) {
         if (this.callback != null) {
            this.callback.invoke();
         }

      }

      public AnimationEndListener(Callback<Unit> callback) {
         this.callback = callback;
      }
   }
}
