/*
 * Plays a looping showcase of bitmaps in an inflated layout that holds an icon image, a bubble
 * view and a number label. In each cycle, the entry set slides and fades the current bitmap in,
 * then recolors and scatters the bubbles and starts their rise. When the entry set ends, it
 * reports onCycleEnd and starts the exit set, which greys the icon, fades it and slides it away. A
 * counter shared with LoopListener picks each cycle's bitmap and colors, and the loop ends with
 * onAnimationsComplete once the counter reaches the list size.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarivik.supercleaner.ui.CheckInCounter;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class OptimizeBottomView extends RelativeLayout {
    public ImageView iconImageView;
    public BubbleView bubbleView;
    public TextView numLabel;
    public AnimationCallback listener;

    public interface AnimationCallback {
        void onCycleEnd();

        void onAnimationsComplete();
    }

    public final void setAnimatorListener(AnimationCallback listener) {
        Preconditions.checkNotNull(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.listener = listener;
    }

    public OptimizeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The inflated children are attached to this layout, so the lookups below find their ids
        // inside this view. Each cast assumes the layout declares those ids with these view types.
        LayoutInflater.from(context).inflate(R.layout.layout_battery_saver_optimize_bottom_content, this, true);
        View found = this.findViewById(R.id.optimize_icon_image_view);
        Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.iconImageView = (ImageView) found;
        found = this.findViewById(R.id.optimize_bubble_view);
        Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.bubbleView = (BubbleView) found;
        found = this.findViewById(R.id.optimize_num_label);
        Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.numLabel = (TextView) found;
    }

    /**
     * Expects a non-empty bitmap list and a non-null colors entry at each index used. Each cycle
     * lasts 160 ms in plus 1920 ms out.
     */
    @SuppressLint({""})
    public final void playOptimizeAnimation(List<Bitmap> bitmaps, AtomicReferenceArray<int[]> colors, int count) {
        Preconditions.checkNotNull(bitmaps, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(colors, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.iconImageView, View.ALPHA, 0.0F, 1.0F);
        fadeInAnimator.setDuration(160L);
        ImageView icon = this.iconImageView;
        // The width is read once, here, so a view not yet laid out gives 0 and the icon only fades
        // without sliding.
        float offset = (float) icon.getWidth();
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, -offset, 0.0F);
        inAnimator.setDuration(160L);
        inAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSetIn = new AnimatorSet();
        animatorSetIn.playTogether(new Animator[]{(Animator) fadeInAnimator, (Animator) inAnimator});
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this.iconImageView, View.ALPHA, 1.0F, 0.0F);
        // In the exit set, saturation falls from 0 to 1140 ms, the fade runs from 1140 to 1920 ms
        // and the slide to the right runs from 1760 to 1920 ms, so the icon turns grey first and
        // leaves as it vanishes.
        fadeOutAnimator.setStartDelay(1140L);
        fadeOutAnimator.setDuration(780L);
        icon = this.iconImageView;
        offset = 0.0F;
        float width = (float) icon.getWidth();
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, offset, width);
        outAnimator.setStartDelay(1760L);
        outAnimator.setDuration(160L);
        outAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator saturationAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        saturationAnimator.setDuration(1140L);
        saturationAnimator.addUpdateListener(animation -> applySaturation(this, animation));
        AnimatorSet animatorSetOut = new AnimatorSet();
        animatorSetOut.playTogether(new Animator[]{(Animator) saturationAnimator, (Animator) fadeOutAnimator, (Animator) outAnimator});
        // This is the shared cycle index: it is read here when each entry starts and advanced by
        // LoopListener when each exit ends.
        final CheckInCounter counterRef = new CheckInCounter();
        animatorSetIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The index stays inside the list because LoopListener restarts only while the
                // counter is below the list size; the first cycle reads index 0.
                iconImageView.setImageBitmap(bitmaps.get(counterRef.count));
                BubbleView targetView = bubbleView;
                Object colorsValue = colors.get(counterRef.count);
                Preconditions.checkExpressionNotNull(colorsValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int[] bubbleColors = (int[]) colorsValue;
                Preconditions.checkNotNull(bubbleColors, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // recolor every bubble but the first and scatter it to a new position
                int bubbleCount = targetView.bubbleCount;
                for (int i = 1; i < bubbleCount; i++) {
                    // Colors repeat when there are fewer colors than bubbles: with 3 colors,
                    // bubble 4 takes bubbleColors[1].
                    targetView.bubbles.get(i).color = bubbleColors[i % bubbleColors.length];
                    BubbleView.Bubble bubble = targetView.bubbles.get(i);
                    float radius = targetView.bubbles.get(i).radius;
                    // viewWidth / 4 is integer division, so a width of 401 adds 100. Each x starts
                    // a quarter to half a width past the previous bubble's x.
                    float xBase = targetView.lastX + targetView.viewWidth / 4;
                    float xRandom = targetView.random.nextFloat();
                    int viewWidth = targetView.viewWidth;
                    float quarter = 4;
                    // The modulo wraps x into [0, width - 2r), and adding r keeps the whole bubble
                    // inside. For width 400, r 10, lastX 100 and a random value of 0.5, this gives
                    // (50 + 200) % 380 + 10 = 260.
                    bubble.x = (xRandom * viewWidth / quarter + xBase) % (viewWidth - targetView.bubbles.get(i).radius * 2) + radius;
                    targetView.lastX = targetView.bubbles.get(i).x;
                    BubbleView.Bubble startBubble = targetView.bubbles.get(i);
                    int startHeight = targetView.viewHeight;
                    float startBase = targetView.lastY + startHeight / 4;
                    float startRandom = targetView.random.nextFloat();
                    float startRange = targetView.viewHeight;
                    // Wrapping by the height and then adding it puts baseY in [height, 2 *
                    // height), below the visible area. baseY and endY both build on the same
                    // lastY, because lastY is updated only after endY.
                    startBubble.baseY = (startRandom * startRange / quarter + startBase) % startRange + startHeight;
                    BubbleView.Bubble endBubble = targetView.bubbles.get(i);
                    int endHeight = targetView.viewHeight;
                    float endBase = targetView.lastY + endHeight / 4;
                    float endRandom = targetView.random.nextFloat();
                    float endRange = targetView.viewHeight;
                    endBubble.endY = (endRandom * endRange / quarter + endBase) % endRange + endHeight;
                    targetView.lastY = targetView.bubbles.get(i).endY;
                }
                targetView.bubbleUpAnimator.start();
                // For ten or fewer, the label steps once per cycle; above ten, the count-up
                // animator below is the only thing that writes the text.
                if (count <= 10) {
                    // Shows a 1-based position over the list size, so the third of five bitmaps
                    // reads 3/5.
                    numLabel.setText((counterRef.count + 1) + "/" + bitmaps.size());
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationCallback callback = listener;
                if (callback != null) {
                    callback.onCycleEnd();
                }

                animatorSetOut.start();
            }
        });
        animatorSetOut.addListener(new LoopListener(counterRef, bitmaps, animatorSetIn, this));
        animatorSetIn.start();
        if (count > 10) {
            // Counts from 0 to count over 19.2 s, independently of the cycles; with count 40, the
            // label reads 20/40 after 9.6 s.
            ValueAnimator numAnimation = ValueAnimator.ofInt(0, count);
            numAnimation.setDuration(19200L);
            numAnimation.setInterpolator(new LinearInterpolator());
            numAnimation.addUpdateListener(animation -> updateNumLabel(this, count, animation));
            numAnimation.start();
        }

    }

    /**
     * Uses the animated value as the ColorMatrix saturation, where 1 keeps full color and 0 is
     * greyscale, and applies it as the icon's color filter. A null animated value raises
     * NullPointerException.
     */
    public static final void applySaturation(OptimizeBottomView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ColorMatrix colorMatrix = new ColorMatrix();
        Object value = it.getAnimatedValue();
        if (value != null) {
            colorMatrix.setSaturation(((Float) value).floatValue());
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            view.iconImageView.setColorFilter(colorMatrixColorFilter);
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the animated integer over the fixed total, such as 7/40. A null animated value raises
     * NullPointerException.
     */
    public static final void updateNumLabel(OptimizeBottomView view, int count, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView label = view.numLabel;
        StringBuilder builder = new StringBuilder();
        Object value = it.getAnimatedValue();
        if (value != null) {
            label.setText(builder.append(((Integer) value).intValue()).append('/').append(count).toString());
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
