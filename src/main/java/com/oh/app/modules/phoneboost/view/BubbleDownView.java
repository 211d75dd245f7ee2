/*
 * Draws a fixed set of 25 circles that move downward as an animator advances. The constructor
 * creates each particle with a random alpha and radius. updateParticle, fed by an animator's
 * update callback, moves one particle down from its startY by up to twice the view height, sets
 * its visibility and requests a redraw. onDraw paints only visible particles. x, startY and color
 * keep their field defaults (0, 0 and -1, which is opaque white) unless assigned after
 * construction.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class BubbleDownView extends View {

  public final ArrayList<BubbleParticle> particles = new ArrayList<>();

  public final Random random = new Random();

  public Paint paint;

  public final int maxRadius = 17;

  public final int minRadius = 10;

  public float scrollOffsetX;

  public float scrollOffsetY;

  public int height;

  public int width;

  public final int particleCount = 25;

  public AnimatorSet animatorSet;

  /**
   * 构造函数
   * @param context 应用程序环境信息的接口
   * @param attrs 属性集合
   */
  public BubbleDownView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths circle edges.
    this.paint = new Paint(1);
    int i = 0;

    for (int count = this.particleCount; i < count; ++i) {
      BubbleDownView.BubbleParticle particle = new BubbleDownView.BubbleParticle();
      // nextInt(255) returns 0 to 254, so no bubble starts fully opaque.
      particle.alpha = this.random.nextInt(255);
      // nextInt(17 - 10) returns 0 to 6, so the radius falls between 10 and 16.
      particle.radius = this.random.nextInt(this.maxRadius - this.minRadius) + this.minRadius;
      this.particles.add(particle);
    }
  }

  /**
   * 根据动画进度更新气泡的位置与可见性
   * @param animator 属性动画
   */
  public static final void updateParticle(BubbleParticle particle, BubbleDownView view,
      ValueAnimator animator) {
    Preconditions.checkNotNull(particle,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    Preconditions.checkNotNull(view,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    float y = particle.startY;
    // Travel over the whole animation is twice the height: with height 1000 and startY 0, fraction
    // 0.5 puts y at 1000, the bottom edge.
    y += (float) (view.height * 2) * animator.getAnimatedFraction();
    particle.y = y;
    // A particle is hidden only when y is both below its radius and above height minus radius,
    // which can hold only when the view is shorter than two radii.
    particle.visible = !(y < (float) particle.radius) || !(y > (float) (view.height
        - particle.radius));
    view.postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    Preconditions.checkNotNull(canvas,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    super.onDraw(canvas);
    Iterator iterator = this.particles.iterator();

    while (iterator.hasNext()) {
      BubbleDownView.BubbleParticle particle = (BubbleDownView.BubbleParticle) iterator.next();
      if (particle.visible) {
        // Color is set before alpha because setColor also replaces the paint's alpha; setAlpha
        // then applies the particle's own value.
        this.paint.setColor(particle.color);
        this.paint.setAlpha(particle.alpha);
        canvas.drawCircle(particle.x, particle.y,
            (float) particle.radius, this.paint);
      }
    }

  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.animatorSet != null) {
      this.animatorSet.cancel();
    }

  }

  /**
   * The cached height sets how far updateParticle moves each particle.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.height = h;
  }

  public static final class BubbleParticle {

    public int color = -1;

    public int alpha = 255;

    public long spawnTime;

    public float x;

    public float y;

    public float startY;

    public int radius;

    public boolean visible;
  }
}
