/*
 * Paints the view's background as a two-stop diagonal gradient and supplies two static
 * animation-update handlers that blend it from the has-garbage pair to the mid pair, and from the
 * mid pair to the no-garbage pair. Each handler reads the animator's fraction and interpolates the
 * dark and light stops separately with the shared ArgbEvaluator. It writes both into a
 * caller-supplied array, passes the dark stop to a callback, then reapplies the single shared
 * drawable. Colors come only from the fraction and the fixed endpoints, never from the drawable's
 * current state, so the order seen on screen is whatever order the caller drives the handlers in.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

/**
 * 扫描垃圾过程中的背景色改变
 */
public final class JunkScanBackgroundView extends View {

    /**
     * Single drawable shared by the constructor and both handlers; they mutate its colors in place
     * instead of allocating a new one per frame.
     */
    public final GradientDrawable gradientDrawable = new GradientDrawable();

    /**
     * Endpoint colors, fixed after construction; each dark color always fills gradient index 0 and
     * each light color index 1.
     */
    public final int noGarbageColorLight;
    public final int noGarbageColorDark;
    public final int hasGarbageColorLight;
    public final int hasGarbageColorDark;
    public final int midGarbageColorLight;
    public final int midGarbageColorDark;

    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Cancelled in onDetachedFromWindow when non-null; null simply means there is nothing to
     * cancel.
     */
    public AnimatorSet colorAnimator;

    public JunkScanBackgroundView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        noGarbageColorLight = AnimUtils.getColor(R.color.main_no_garbage_color_light);
        noGarbageColorDark = AnimUtils.getColor(R.color.main_no_garbage_color_dark);
        hasGarbageColorLight = AnimUtils.getColor(R.color.main_has_garbage_color_light);
        hasGarbageColorDark = AnimUtils.getColor(R.color.main_has_garbage_color_dark);
        midGarbageColorLight = AnimUtils.getColor(R.color.junk_mid_garbage_color_light);
        midGarbageColorDark = AnimUtils.getColor(R.color.junk_mid_garbage_color_dark);

        // With TR_BL the first array entry (the dark stop) sits at the top-right and the last
        // (light) at the bottom-left.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);

        // Starts on the has-garbage pair, which is exactly fraction 0 of updateHasToMidColors, so
        // that transition begins without a jump.
        int[] scrollBgColors = {hasGarbageColorDark, hasGarbageColorLight};

        gradientDrawable.setColors(scrollBgColors);

        setBackground(gradientDrawable);
    }

    /**
     * At fraction 0 the stops equal the mid pair and at 1 the no-garbage pair; at 0.5 each stop
     * lies midway between its two endpoints. colors needs at least two slots or the writes throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final void updateMidToNoGarbageColors(int[] colors, JunkScanBackgroundView view, ActionCallback transform, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(colors, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(transform, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // evaluate returns Object, so the result is null-checked before unboxing; a null result
        // throws NullPointerException rather than failing inside the cast.
        Object evaluate = view.argbEvaluator.evaluate(animation.getAnimatedFraction(), view.midGarbageColorDark, view.noGarbageColorDark);
        if (evaluate != null) {
            colors[0] = (Integer) evaluate;
            Object evaluate2 = view.argbEvaluator.evaluate(animation.getAnimatedFraction(), view.midGarbageColorLight, view.noGarbageColorLight);
            if (evaluate2 != null) {
                colors[1] = (Integer) evaluate2;
                // The callback receives the new dark stop before the drawable is updated.
                transform.invoke(colors[0]);
                view.gradientDrawable.setColors(colors);
                view.setBackground(view.gradientDrawable);
            } else {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as updateMidToNoGarbageColors, but blending from the has-garbage pair (fraction
     * 0) to the mid pair (fraction 1).
     */
    public static final void updateHasToMidColors(int[] colors, JunkScanBackgroundView view, ActionCallback transform, ValueAnimator animation) {
        Preconditions.checkParameterNotNull(colors, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(transform, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object evaluate = view.argbEvaluator.evaluate(animation.getAnimatedFraction(), view.hasGarbageColorDark, view.midGarbageColorDark);
        if (evaluate != null) {
            colors[0] = (Integer) evaluate;
            Object evaluate2 = view.argbEvaluator.evaluate(animation.getAnimatedFraction(), view.hasGarbageColorLight, view.midGarbageColorLight);
            if (evaluate2 != null) {
                colors[1] = (Integer) evaluate2;
                transform.invoke(colors[0]);
                view.gradientDrawable.setColors(colors);
                view.setBackground(view.gradientDrawable);
            } else {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancelling here stops the color animation from continuing to update a view that is no longer
     * on screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet animatorSet = colorAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
