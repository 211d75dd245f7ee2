/*
 * Carries what the battery saver's optimize step needs for its closing animation and, when the
 * step finishes, plays it on the UI thread. The activity, bottom view, icon bitmaps, colour array
 * and count are only stored here and handed on unchanged to playOptimizeAnimation.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;

import com.oh.app.modules.batterysaver.BatterySaverOptimizeActivity;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

/** Starts the optimize animation with the icons' colours once they have been worked out. */
public final class OptimizeCallbackImpl implements BatterySaverOptimizeActivity.OptimizeCallback {
    public final BatterySaverOptimizeActivity activity;
    public final OptimizeBottomView bottomView;
    public final List<Bitmap> bitmaps;
    public final AtomicReferenceArray<int[]> colors;
    public final int count;

    public OptimizeCallbackImpl(BatterySaverOptimizeActivity activity, OptimizeBottomView bottomView, List<Bitmap> bitmaps,
                                AtomicReferenceArray<int[]> colors, int count) {
        this.activity = activity;
        this.bottomView = bottomView;
        this.bitmaps = bitmaps;
        this.colors = colors;
        this.count = count;
    }

    @Override
    public void onOptimizeFinished() {
        // The activity's reference to this callback is cleared before the animation is posted, so
        // the activity no longer holds it once the step has ended.
        activity.optimizeCallback = null;
        activity.runOnUiThread(() -> bottomView.playOptimizeAnimation(bitmaps, colors, count));
    }
}
