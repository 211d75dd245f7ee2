/*
 * Drives the screen change in JunkCleanAutoRemoveActivity once its scan-pole animation reports it
 * has finished. onFinished() hides the scan pole, fades the scan tip container and then removes
 * it, fills the activity's items, and animates the app bar to its end height. 80 ms later,
 * prepareResultView() recolors the toolbar, turns the bottom button positive and raises it, posts
 * its flash 800 ms after that, and pushes the items into the adapter. Each step reads activity
 * view fields directly and throws if one is still unset.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oh.app.R;
import com.oh.app.modules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.app.view.BottomButtonLayout;

public final class JunkCleanAnimator implements ScanPoleView.AnimationEndListener {
    /**
     * The activity whose views are animated; all work goes through its fields and its handler.
     */
    public final JunkCleanAutoRemoveActivity activity;

    @Override // com.oh.app.modules.junkclean.view.ScanPoleView.AnimationEndListener
    public void onFinished() {
        View view = this.activity.scanPoleView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // GONE rather than INVISIBLE, so the pole no longer takes layout space.
        view.setVisibility(View.GONE);
        ViewGroup viewGroup = this.activity.scanTipContainer;
        if (viewGroup == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Fades the container to transparent over 80 ms; it switches to GONE only in the end
        // action, so it stays laid out while it fades.
        ViewAnimator animate = ViewUtils.animate(viewGroup);
        animate.setDuration(80L);
        animate.alpha(0.0f);
        JunkCleanAutoRemoveActivity junkCleanAutoRemoveActivity = this.activity;
        animate.withEndAction(() -> hideCleanPanel(junkCleanAutoRemoveActivity));
        animate.start();
        // Runs before the delayed prepareResultView(), which hands activity.items to the adapter.
        this.activity.populateItems();
        LinearLayout linearLayout = this.activity.appBarLayout;
        if (linearLayout == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Animates from the bar's current layout height to the end dimension, so the motion starts
        // from whatever height the bar has now.
        ValueAnimator anim2 = ValueAnimator.ofInt(layoutParams.height, this.activity.getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end));
        // Each frame writes into the same LayoutParams object captured here rather than fetching
        // new ones.
        anim2.addUpdateListener(valueAnimator -> applyAnimatedHeight(layoutParams, this.activity, valueAnimator));
        anim2.setStartDelay(40L);
        anim2.setDuration(240L);
        // Control points (0.4, 0) and (0.2, 1) give a gentle start and a gentle stop.
        anim2.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        anim2.start();
        JunkCleanAutoRemoveActivity junkCleanAutoRemoveActivity3 = this.activity;
        // Uses the same 80 ms as the fade, so the result view is set up just as the tip container
        // finishes fading.
        junkCleanAutoRemoveActivity3.handler.postDelayed(() -> prepareResultView(junkCleanAutoRemoveActivity3), 80L);
    }

    public static final void hideCleanPanel(JunkCleanAutoRemoveActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup viewGroup = activity.scanTipContainer;
        if (viewGroup == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        viewGroup.setVisibility(View.GONE);
    }

    /**
     * Runs on every animation frame: it copies the animated integer into the app bar's height and
     * requests a new layout, because changing LayoutParams alone does not re-lay out the view.
     */
    public static final void applyAnimatedHeight(ViewGroup.LayoutParams layoutParams, JunkCleanAutoRemoveActivity activity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            layoutParams.height = ((Integer) animatedValue).intValue();
            LinearLayout linearLayout = activity.appBarLayout;
            if (linearLayout != null) {
                linearLayout.requestLayout();
                return;
            } else {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs 800 ms after prepareResultView(), so about 880 ms after onFinished(); it throws if
     * bottomButtonLayout was never set.
     */
    public static final void startButtonFlash(JunkCleanAutoRemoveActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomButtonLayout bottomButtonLayout = activity.bottomButtonLayout;
        if (bottomButtonLayout != null) {
            bottomButtonLayout.getFlashButton().startFlash();
        } else {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    public JunkCleanAnimator(JunkCleanAutoRemoveActivity junkCleanAutoRemoveActivity) {
        this.activity = junkCleanAutoRemoveActivity;
    }

    public static final void prepareResultView(JunkCleanAutoRemoveActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup viewGroup = activity.toolbar;
        if (viewGroup == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        viewGroup.setBackgroundColor(ColorCompat.getColor(activity, R.color.primary_red_top));
        BottomButtonLayout bottomButtonLayout = activity.bottomButtonLayout;
        if (bottomButtonLayout == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        bottomButtonLayout.setPositive(true);
        // Reads the same bottomButtonLayout field again, typed as a FrameLayout, to set its
        // elevation.
        FrameLayout frameLayout = activity.bottomButtonLayout;
        if (frameLayout == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Converts 10 dp of elevation to pixels: with a density of 3.0 this is 30 px.
        frameLayout.setElevation(activity.getResources().getDisplayMetrics().density * 10.0f);
        activity.handler.postDelayed(() -> startButtonFlash(activity), 800L);
        FlexibleAdapter itemAdapter = activity.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Hands the activity's items list to the adapter as its new data set.
        itemAdapter.updateDataSet(activity.items, false);
    }
}
