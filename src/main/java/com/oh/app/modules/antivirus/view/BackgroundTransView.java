/*
 * Paints a two-colour diagonal gradient background and moves it through three colour stages
 * (start, middle and end), each with a dark and a light shade. The constructor resolves the six
 * colours and shows the start pair. The two static update methods are meant to be called with a
 * running ValueAnimator, one per stage. Each blends its pair of stages by the animation's
 * fraction, reports the dark shade to a callback and reapplies the shared drawable. Any
 * animatorSet still held is cancelled when the view leaves the window.
 */
package com.oh.app.modules.antivirus.view;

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

public final class BackgroundTransView extends View {

    /**
     * Each stage pairs a dark and a light colour; in this class, gradient index 0 always gets a
     * dark shade and index 1 a light one.
     */
    public final int startColorLight;
    public final int startColorDark;
    public final int middleColorLight;
    public final int middleColorDark;
    public final int endColorLight;
    public final int endColorDark;
    /**
     * One drawable shared by the constructor and both update methods; its colours are replaced on
     * each update instead of a new drawable being built.
     */
    public final GradientDrawable gradientDrawable;
    public final ArgbEvaluator argbEvaluator;
    /**
     * Held only so it can be cancelled on detach; null means there is nothing to cancel.
     */
    public AnimatorSet animatorSet;

    public BackgroundTransView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // TR_BL runs the gradient from top-right to bottom-left, so the first (dark) colour sits
        // at the top-right corner.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        this.gradientDrawable = gradientDrawable;

        this.startColorLight = AnimUtils.getColor(R.color.anti_virus_start_color_light);
        this.startColorDark = AnimUtils.getColor(R.color.anti_virus_start_color_dark);
        this.middleColorLight = AnimUtils.getColor(R.color.anti_virus_middle_color_light);
        this.middleColorDark = AnimUtils.getColor(R.color.anti_virus_middle_color_dark);
        this.endColorLight = AnimUtils.getColor(R.color.anti_virus_end_color_light);
        this.endColorDark = AnimUtils.getColor(R.color.anti_virus_end_color_dark);

        this.argbEvaluator = new ArgbEvaluator();

        // The start pair stays on screen until an update method runs, in the same dark-then-light
        // order those methods write.
        this.gradientDrawable.setColors(new int[]{startColorDark, startColorLight});
        setBackground(this.gradientDrawable);
    }

    /**
     * Blends start toward middle by the animator's fraction: at 0 the pair is (startColorDark,
     * startColorLight), at 1 it is (middleColorDark, middleColorLight), and in between the dark
     * and light shades are interpolated separately. arrayOfInt needs at least two slots. Both
     * slots are rewritten on every call, so one array can be passed each frame.
     */
    public static final void animateStartToMiddle(int[] arrayOfInt, BackgroundTransView backgroundTransView, ActionCallback action, ValueAnimator animation) {
        Preconditions.checkNotNull(arrayOfInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(backgroundTransView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(action, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object animatedColor = backgroundTransView.argbEvaluator.evaluate(animation.getAnimatedFraction(), backgroundTransView.startColorDark, backgroundTransView.middleColorDark);
        if (animatedColor == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // ArgbEvaluator returns a boxed Integer; the cast unboxes it into the dark slot.
            arrayOfInt[0] = (Integer) animatedColor;
            animatedColor = backgroundTransView.argbEvaluator.evaluate(animation.getAnimatedFraction(), backgroundTransView.startColorLight, backgroundTransView.middleColorLight);
            if (animatedColor == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                arrayOfInt[1] = (Integer) animatedColor;
                // The callback receives only the blended dark shade, and it runs before the
                // drawable takes the new colours.
                action.invoke(arrayOfInt[0]);
                backgroundTransView.gradientDrawable.setColors(arrayOfInt);
                backgroundTransView.setBackground(backgroundTransView.gradientDrawable);
            }
        }
    }

    /**
     * Same steps as animateStartToMiddle, but from the middle pair to the end pair. At fraction 0
     * this gives the middle pair, which animateStartToMiddle reaches at fraction 1, so the two
     * stages join without a jump. Fraction 1 leaves (endColorDark, endColorLight).
     */
    public static final void animateMiddleToEnd(int[] arrayOfInt, BackgroundTransView backgroundTransView, ActionCallback action, ValueAnimator animation) {
        Preconditions.checkNotNull(arrayOfInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(backgroundTransView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(action, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object animatedColor = backgroundTransView.argbEvaluator.evaluate(animation.getAnimatedFraction(), backgroundTransView.middleColorDark, backgroundTransView.endColorDark);
        if (animatedColor == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            arrayOfInt[0] = (Integer) animatedColor;
            animatedColor = backgroundTransView.argbEvaluator.evaluate(animation.getAnimatedFraction(), backgroundTransView.middleColorLight, backgroundTransView.endColorLight);
            if (animatedColor == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                arrayOfInt[1] = (Integer) animatedColor;
                action.invoke(arrayOfInt[0]);
                backgroundTransView.gradientDrawable.setColors(arrayOfInt);
                backgroundTransView.setBackground(backgroundTransView.gradientDrawable);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops further update callbacks from reaching a view that is no
        // longer shown.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
