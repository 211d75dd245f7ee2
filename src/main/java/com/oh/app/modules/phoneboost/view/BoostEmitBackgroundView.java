/*
 * Paints the view's background with a two-color diagonal gradient, and lets animator update
 * callbacks blend that gradient between three color pairs. The constructor reads six color
 * resources once and starts on the has-garbage pair. Each static helper works the same way: it
 * reads the animator's fraction, blends the dark and light ends with the shared ArgbEvaluator, and
 * writes them into a two-slot array the caller supplies. It then passes the dark end to a callback
 * and reapplies the gradient. Driving animateToHasGarbage and then animateToNoGarbage moves the
 * background from has-garbage colors, through mid-junk colors, to no-garbage colors.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Transform;
import com.oh.app.R;

public final class BoostEmitBackgroundView extends View {

    /**
     * The one drawable reused by every update; each helper replaces its colors and sets it as the
     * background again.
     */
    public final GradientDrawable gradient;
    public final int noGarbageLightColor;
    public final int noGarbageDarkColor;
    public final int hasGarbageLightColor;
    public final int hasGarbageDarkColor;
    public final int junkMidLightColor;
    public final int junkMidDarkColor;

    /**
     * Shared by both helpers, so each frame reuses it instead of allocating a new evaluator.
     */
    public final ArgbEvaluator evaluator;

    /**
     * Public; this class only cancels it, when the view leaves its window.
     */
    public AnimatorSet animatorSet;

    /**
     * 构造函数
     * @param context 应用程序环境信息的接口
     * @param attrs 属性集合
     */
    public BoostEmitBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.gradient = new GradientDrawable();
        this.noGarbageLightColor = CollectionUtils.getColor(R.color.main_no_garbage_color_light);
        this.noGarbageDarkColor = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
        this.hasGarbageLightColor = CollectionUtils.getColor(R.color.main_has_garbage_color_light);
        this.hasGarbageDarkColor = CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
        this.junkMidLightColor = CollectionUtils.getColor(R.color.junk_mid_garbage_color_light);
        this.junkMidDarkColor = CollectionUtils.getColor(R.color.junk_mid_garbage_color_dark);
        this.evaluator = new ArgbEvaluator();

        // With TR_BL, index 0 of the color array is the top-right end and index 1 the bottom-left
        // end; both helpers keep the dark color at 0 and the light color at 1.
        this.gradient.setOrientation(GradientDrawable.Orientation.TR_BL);
        this.gradient.setColors(new int[] {this.hasGarbageDarkColor, this.hasGarbageLightColor});
        this.setBackground(this.gradient);
    }

    /**
     * 按动画进度将渐变色从中度垃圾色过渡到无垃圾色
     * @param animator 属性动画
     */
    public static final void animateToNoGarbage(int[] colors, BoostEmitBackgroundView view,
                                                Transform callback, ValueAnimator animator) {
        Preconditions.checkNotNull(colors,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(callback,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // At fraction 0 this yields junkMidDarkColor, where animateToHasGarbage finishes, so this
        // transition continues from that end state; at fraction 1 it yields noGarbageDarkColor.
        Object evaluated = view.evaluator.evaluate(
                animator.getAnimatedFraction(),
                view.junkMidDarkColor, view.noGarbageDarkColor);

        if (evaluated != null) {
            // colors needs at least two slots; both are overwritten on every call, so whatever
            // they held before does not matter.
            colors[0] = (int) evaluated;
            evaluated = view.evaluator.evaluate(
                    animator.getAnimatedFraction(),
                    view.junkMidLightColor, view.noGarbageLightColor);

            if (evaluated != null) {
                colors[1] = (int) evaluated;
                // The callback receives only the dark end, after both ends are computed and before
                // the gradient is updated.
                callback.transform(colors[0]);
                // Both ends are applied together, so the gradient never shows one new end beside
                // one stale end.
                view.gradient.setColors(colors);
                view.setBackground(view.gradient);
                return;
            } else {
                throw new NullPointerException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            throw new NullPointerException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按动画进度将渐变色从有垃圾色过渡到中度垃圾色
     * @param animator 属性动画
     */
    public static final void animateToHasGarbage(int[] colors, BoostEmitBackgroundView view,
                                                 Transform callback, ValueAnimator animator) {
        Preconditions.checkNotNull(colors,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(callback,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // At fraction 0 this gives hasGarbageDarkColor, the color set in the constructor, so the
        // first frame matches the starting background; at fraction 1 it reaches junkMidDarkColor.
        Object evaluated = view.evaluator.evaluate(
                animator.getAnimatedFraction(),
                view.hasGarbageDarkColor, view.junkMidDarkColor);

        if (evaluated != null) {
            colors[0] = (int) evaluated;

            evaluated = view.evaluator.evaluate(
                    animator.getAnimatedFraction(),
                    view.hasGarbageLightColor, view.junkMidLightColor);

            if (evaluated != null) {
                colors[1] = (int) evaluated;
                callback.transform(colors[0]);
                view.gradient.setColors(colors);
                view.setBackground(view.gradient);
            } else {
                throw new NullPointerException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            throw new NullPointerException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancelling on detach stops update callbacks from recoloring a view that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

}
