/*
 * Animates 20 thin white vertical lines that fall, fade and lengthen. beginDrops gives each line
 * an opacity, an x inside one of four fifth-width bands, a start offset and a staggered delay. It
 * then plays one 800 ms linear ValueAnimator per line together in animatorSet. Each animator's
 * start listener shows its line, its end listener hides it, and its update callback calls
 * updateLine, which moves, fades and stretches the line and requests a redraw. onDraw paints only
 * visible lines. The view must be measured before beginDrops, or every line gets x 0.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class LineDownView extends View {

  public final ArrayList<LineParticle> lines;

  public final Random random;

  public Paint paint;

  public final int lineCount;

  public AnimatorSet animatorSet;

  public int height;

  public int width;

  public float lastX;

  public LineDownView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    this.lines = new ArrayList<>();
    this.random = new Random();
    Paint linePaint = new Paint(1);
    linePaint.setStrokeWidth(CollectionUtils.dp(1.5F));
    // -1 is 0xFFFFFFFF, opaque white; onDraw replaces the alpha per line.
    linePaint.setColor(-1);
    this.paint = linePaint;
    this.lineCount = 20;

    for (int i = 0, count = this.lineCount; i < count; ++i) {
      LineDownView.LineParticle line = new LineDownView.LineParticle();
      this.lines.add(line);
    }

  }

  /**
   * 根据动画进度更新线条的位置、透明度与长度
   * @param animator 属性动画
   */
  public static final void updateLine(LineParticle line, LineDownView view,
      ValueAnimator animator) {
    Preconditions.checkNotNull(line,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    Preconditions.checkNotNull(view,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    // y moves linearly from startOffset to height plus startOffset; for example, height 1000,
    // startOffset -60 and fraction 0.25 give y = 190.
    line.y = (float) view.height * animator.getAnimatedFraction() + line.startOffset;
    // Alpha falls linearly from maxAlpha to 0; maxAlpha 120 at fraction 0.25 gives (int)(0.75 *
    // 120) = 90.
    line.alpha =
        (int) ((1 - animator.getAnimatedFraction()) * line.maxAlpha);
    // Length grows from 0 to maxLength, so each line starts as a point and stretches downward as
    // it falls and fades.
    line.length =
        line.maxLength * animator.getAnimatedFraction();
    view.postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    Preconditions.checkNotNull(canvas,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    super.onDraw(canvas);
    Iterator iterator = this.lines.iterator();

    while (iterator.hasNext()) {
      LineDownView.LineParticle line = (LineDownView.LineParticle) iterator.next();
      if (line.visible) {
        this.paint.setAlpha(line.alpha);
        float x = line.x;
        float y = line.y;
        // Drawn downward from (x, y) to (x, y + length).
        canvas.drawLine(x, y, x, y + line.length, this.paint);
      }
    }
  }

  /**
   * 为每条线随机分配位置与启动延迟，然后同时启动下落动画
   */
  public final void beginDrops() {
    for (int i = 0, count = this.lineCount; i < count; ++i) {
      LineDownView.LineParticle line = this.lines.get(i);
      // nextFloat is in [0, 1), so maxAlpha ranges from 100 to 126.
      line.maxAlpha = (int) (this.random.nextFloat() * 27 + 100);

      float currentX = line.x;
      float gap = (float) (this.width / 6);
      float widthF = (float) this.width;
      float previousX = this.lastX;
      line.x = currentX + (previousX + gap + this.random.nextFloat() * widthF / 6) % (widthF - 2 * currentX);

      this.lastX = line.x;
      // A random fraction of dimen(-150) varies each line's starting y, so lines in the same group
      // don't start level.
      line.startOffset =
          CollectionUtils.dimen(-150) * this.random.nextFloat();
      spread:
      {
        // 按序号分成四组，每组落在屏幕宽度的不同区间
        switch (i % 4) {
          case 0:
            // Band 0 covers [0, width/5); with width 1000 and nextFloat 0.5, x = 100.
            line.x = (float) this.width / 5.0F * this.random.nextFloat();
            break spread;
          case 1:
            line.x = (float) this.width / 5.0F
                + (float) this.width / 5.0F * this.random.nextFloat();
            break spread;
          case 2:
            // Band 2 starts at three fifths of the width, so no line falls in the middle fifth
            // between 2/5 and 3/5.
            line.x = (float) (this.width * 3) / 5.0F
                + (float) this.width / 5.0F * this.random.nextFloat();
            break spread;
          case 3:
            // Band 3 covers the last fifth; i % 4 is always 0 to 3 here, so the default case is
            // never taken.
            line.x = (float) (this.width * 4) / 5.0F
                + (float) this.width / 5.0F * this.random.nextFloat();
            break spread;
          default:
            break spread;
        }
      }

      boolean inGroup = 0 <= i && i < 4;
      long baseDelay = 750L;
      if (inGroup) {
        line.startDelay = (long) ((float) 750 * this.random.nextFloat());
      } else {
        inGroup = 4 <= i && i < 8;
        if (inGroup) {
          line.startDelay = baseDelay + (long) ((float) 750 * this.random.nextFloat());
        } else {
          inGroup = 8 <= i && i < 12;
          if (inGroup) {
            line.startDelay = baseDelay + (long) ((float) 1500 * this.random.nextFloat());
          } else {
            inGroup = 12 <= i && i < 16;
            if (inGroup) {
              line.startDelay = baseDelay + (long) ((float) 2250 * this.random.nextFloat());
            } else {
              inGroup = 16 <= i && i < 20;
              if (inGroup) {
                line.startDelay = baseDelay
                    + (long) ((float) 3000 * this.random.nextFloat());
              }
            }
          }
        }
      }
    }

    ArrayList<Animator> animators = new ArrayList<>();
    Iterator iterator = this.lines.iterator();

    while (iterator.hasNext()) {
      LineParticle line = (LineParticle) iterator.next();
      // updateLine reads only the animated fraction, never the animated int, so getHeight() here
      // just gives the animator a range.
      ValueAnimator animator = ValueAnimator.ofInt(0, this.getHeight());
      // With the linear interpolator, y, alpha and length change at a constant rate across each
      // line's 800 ms.
      animator.setDuration(800L);
      animator.setStartDelay(line.startDelay);
      animator.setInterpolator(new LinearInterpolator());
      Preconditions.setDebugTag(animator, "");
      // Visibility is bracketed by these two listeners, so a line is drawn only while its animator
      // is running.
      animator.addListener(new LineStartListener(line));
      animator.addListener(new LineEndListener(line));
      animator.addUpdateListener((valueAnimator) -> {
        updateLine(line, this, valueAnimator);
      });
      animators.add(animator);
    }

    AnimatorSet set = new AnimatorSet();
    // Stored so onDetachedFromWindow can cancel it.
    this.animatorSet = set;
    set.playTogether(animators);
    set.start();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.animatorSet != null) {
      this.animatorSet.cancel();
    }

  }

  /**
   * width drives the band positions in beginDrops and height drives the fall distance in
   * updateLine.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.height = h;
  }

  public static final class LineParticle {

    public float x;

    public float y;

    public float startOffset;

    public long startDelay;

    public float length;

    /**
     * The default is overwritten by beginDrops with a value from 100 to 126.
     */
    public int maxAlpha = 127;

    /**
     * The full length a line reaches at fraction 1.
     */
    public float maxLength = CollectionUtils.dimen(450);

    public int alpha = 127;

    public boolean visible;
  }

}
