/*
 * Runs the battery-saver "optimizing" screen for a list of package names passed in the launch
 * intent. onCreate loads each package's icon as a bitmap and starts a background palette
 * extraction that writes colors into a shared per-index array, which starts out holding default
 * colors. It then posts the animation start to the UI thread. The background worker and the
 * animation start agree through a lock on the activity, using the paletteReady flag and the
 * optimizeCallback field. The bottom view's result animation therefore runs with either the
 * extracted colors or, after a short wait, the defaults.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.ColorPalette;
import com.quarivik.supercleaner.ui.FormatListener;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.OptimizeCallbackImpl;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Tracer;
import com.oh.app.R;
import com.oh.app.modules.batterysaver.view.FormatTimeView;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;
import com.oh.app.modules.batterysaver.view.OptimizeHexagonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BatterySaverOptimizeActivity extends BaseDialogActivity {

    /**
     * Intent extra key under which the caller passes the package-name list read in onCreate.
     */
    public static final String packageListExtra;

    static {
        byte[] data = {};
        byte[] key = {};
        packageListExtra = StringDecoder.decode(data, key);
    }

    /**
     * Set only inside a lock on the activity by extractPalettes, and read under the same lock by
     * startOptimizeAnimation and waitAndShowResults.
     */
    public volatile boolean paletteReady;
    /**
     * Milliseconds waitAndShowResults sleeps before it falls back to the default colors.
     */
    public final long waitDelay = 200;
    /**
     * Holds a pending action while the palettes are still being built; extractPalettes runs it, or
     * waitAndShowResults clears it to null.
     */
    public volatile OptimizeCallback optimizeCallback;
    public ViewGroup rootView;

    /**
     * Notified by extractPalettes once every palette slot has been filled or skipped.
     */
    public interface OptimizeCallback {

        void onOptimizeFinished();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Runs on the background executor. It fills slot i of the color array from bitmap i, so the
     * bitmaps list and the array must share indexes.
     */
    public static final void extractPalettes(ArrayList<Bitmap> arrayList, AtomicReferenceArray<int[]> atomicReferenceArray, BatterySaverOptimizeActivity batterySaverOptimizeActivity) {
        Preconditions.checkNotNull(arrayList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(atomicReferenceArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(batterySaverOptimizeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            try {
                Bitmap bitmap = arrayList.get(i);
                // A null bitmap marks a package whose icon failed to load, and that slot keeps its
                // default colors.
                if (bitmap != null) {
                    ColorPalette.Builder builder = new ColorPalette.Builder(bitmap);
                    // Caps each palette at three swatches, so each slot gets at most three colors.
                    builder.maxColorCount = 3;
                    List<ColorPalette.Swatch> swatches = Collections.unmodifiableList(builder.generate().swatches);
                    Preconditions.checkExpressionNotNull(swatches, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int[] colors = new int[swatches.size()];
                    int swatchCount = swatches.size();
                    int swatchIndex = 0;
                    while (swatchIndex < swatchCount) {
                        int nextSwatchIndex = swatchIndex + 1;
                        ColorPalette.Swatch swatch = swatches.get(swatchIndex);
                        // A null swatch is stored as -1 so the array keeps one entry per swatch.
                        colors[swatchIndex] = swatch == null ? -1 : swatch.rgb;
                        swatchIndex = nextSwatchIndex;
                    }
                    // An empty swatch list would give a zero-length array. It is skipped so the
                    // slot keeps its defaults.
                    boolean empty = colors.length == 0;
                    if (!empty) {
                        atomicReferenceArray.set(i, colors);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        OptimizeCallback optimizeCallback;
        // the readiness and the waiting callback change together, so exactly one side plays the animation
        synchronized (batterySaverOptimizeActivity) {
            batterySaverOptimizeActivity.paletteReady = true;
            optimizeCallback = batterySaverOptimizeActivity.optimizeCallback;
        }
        // The callback is invoked outside the lock. If it is null, either no one was waiting yet
        // or the wait already timed out and showed the defaults.
        if (optimizeCallback != null) {
            optimizeCallback.onOptimizeFinished();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_battery_saver_optimize);
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkExpressionNotNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rootView = (ViewGroup) findViewById;
        // Makes the status bar transparent with light styling; the root view is then padded by the
        // status bar height so content starts below it.
        StatusBarHelper attach = StatusBarHelper.INSTANCE.attach(this);
        attach.setTransparentStatusBar();
        attach.setLightStatusBar();
        StatusBarHelper.Companion companion = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra(BatterySaverOptimizeActivity.packageListExtra);
        // With a missing or empty package list nothing else is set up, so no animation or palette
        // work starts.
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
            // Sized to the full package list. Every slot is first given the same three default
            // color ints, so any slot the extractor does not overwrite still has usable colors.
            final AtomicReferenceArray<int[]> atomicReferenceArray = new AtomicReferenceArray<>(stringArrayListExtra.size());
            int length = atomicReferenceArray.length();
            for (int i = 0; i < length; i++) {
                atomicReferenceArray.set(i, new int[]{-1, -16777216, -7829368});
            }
            List<String> shownPackages;
            if (stringArrayListExtra.size() <= 10) {
                shownPackages = stringArrayListExtra;
            } else {
                shownPackages = stringArrayListExtra.subList(0, 9);
            }
            Preconditions.checkExpressionNotNull(shownPackages, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final ArrayList<Bitmap> arrayList = new ArrayList<>();
            // A null is added for each package whose icon fails to load, so bitmap i always lines
            // up with color slot i.
            for (String packageName : shownPackages) {
                try {
                    arrayList.add(BitmapUtils.drawableToBitmap(getPackageManager().getApplicationInfo(packageName, 128).loadIcon(getPackageManager()), Bitmap.Config.ARGB_8888));
                } catch (Exception ignored) {
                    arrayList.add((Bitmap) null);
                }
            }
            // Palette extraction runs off the UI thread because building palettes from bitmaps can
            // be slow.
            BackgroundExecutor.EXECUTOR.execute(() -> extractPalettes(arrayList, atomicReferenceArray, BatterySaverOptimizeActivity.this));
            final ArrayList<String> arrayList2 = stringArrayListExtra;
            ViewGroup viewGroup2 = this.rootView;
            if (viewGroup2 == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Posting to the root view defers the animation until the queued UI work ahead of it
            // has run, after the layout set above.
            viewGroup2.post( () -> startOptimizeAnimation(BatterySaverOptimizeActivity.this, arrayList, atomicReferenceArray, arrayList2));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        byte[] data = {};
        byte[] key = {};
        if (MenuItemHelper.getItemId(data, key, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final void startOptimizeAnimation(final BatterySaverOptimizeActivity batterySaverOptimizeActivity, final ArrayList<Bitmap> arrayList, final AtomicReferenceArray<int[]> atomicReferenceArray, ArrayList<String> arrayList2) {
        Preconditions.checkNotNull(batterySaverOptimizeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(arrayList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(atomicReferenceArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Counts every package in the intent, which can exceed the number of bitmaps. This count
        // goes to the time listener and the bottom view, while the durations below use the bitmap
        // count.
        int size = arrayList2.size();
        View findViewById = batterySaverOptimizeActivity.findViewById(R.id.battery_saver_optimize_bottom_view);
        final OptimizeBottomView optimizeBottomView = (OptimizeBottomView) findViewById;

        final int startColor = ColorCompat.getColor(batterySaverOptimizeActivity, R.color.primary_red_top);
        final int middleColor = ColorCompat.getColor(batterySaverOptimizeActivity, R.color.orange);
        final int endColor = ColorCompat.getColor(batterySaverOptimizeActivity, R.color.primary_green);
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        // Runs from 0 to 2 so that the ranges 0–1 and 1–2 can each drive one half of the
        // three-color background fade.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 2.0f});
        Preconditions.checkExpressionNotNull(ofFloat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scales with the number of icons: for example, 3 bitmaps give 3 × 2100 = 6300 ms.
        ofFloat.setDuration(((long) arrayList.size()) * 2100);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(animation -> updateBackgroundColor(argbEvaluator, startColor, middleColor, endColor, batterySaverOptimizeActivity, animation));
        OptimizeHexagonView optimizeHexagonView = (OptimizeHexagonView) batterySaverOptimizeActivity.findViewById(R.id.optimize_hexagon_view);
        // Animates a named float property of the hexagon view from 0 to 1. It has the same
        // duration as the color animator, and the set below starts both together.
        ValueAnimator duration = ObjectAnimator.ofFloat(optimizeHexagonView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0f, 1.0f}).setDuration(((long) arrayList.size()) * 2100);
        Preconditions.checkExpressionNotNull(duration, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat, duration});
        animatorSet.start();
        View timeView = batterySaverOptimizeActivity.findViewById(R.id.battery_saver_optimize_time_view);
        // The listener is attached before either branch below plays the result animation, so it is
        // in place for both paths.
        optimizeBottomView.setAnimatorListener(new FormatListener((FormatTimeView) timeView, size, batterySaverOptimizeActivity));
        // Checked under the same lock extractPalettes uses. Either the palettes are already done
        // and the animation plays now, or a callback is registered that extractPalettes will run
        // later.
        synchronized (batterySaverOptimizeActivity) {
            if (batterySaverOptimizeActivity.paletteReady) {
                optimizeBottomView.playOptimizeAnimation(arrayList, atomicReferenceArray, size);
            } else {
                batterySaverOptimizeActivity.optimizeCallback = new OptimizeCallbackImpl(batterySaverOptimizeActivity, optimizeBottomView, arrayList, atomicReferenceArray, size);
                final OptimizeBottomView bottomView = optimizeBottomView;
                final ArrayList<Bitmap> icons = arrayList;
                final int count = size;
                // Starts a timeout on the executor. If extraction has not finished after
                // waitDelay, the results are shown with whatever colors the array holds.
                BackgroundExecutor.EXECUTOR.execute(() -> waitAndShowResults(batterySaverOptimizeActivity, bottomView, icons, atomicReferenceArray, count));
            }
        }
        Tracer.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Called on every frame of the 0-to-2 animator. The first half fades from the start to the
     * middle color, and the second half fades from the middle to the end color.
     */
    public static final void updateBackgroundColor(ArgbEvaluator argbEvaluator, int startColor, int middleColor, int endColor, BatterySaverOptimizeActivity batterySaverOptimizeActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(argbEvaluator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(batterySaverOptimizeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        float animatedFraction = valueAnimator.getAnimatedFraction();
        Object color = null;
        // A fraction of 0.5 or less means the animated value is at most 1, so the value is used
        // directly as the fade fraction between the start and middle colors.
        if (((double) animatedFraction) <= 0.5d) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            if (animatedValue != null) {
                color = argbEvaluator.evaluate(((Float) animatedValue).floatValue(), Integer.valueOf(startColor), Integer.valueOf(middleColor));
            } else {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Object animatedValue2 = valueAnimator.getAnimatedValue();
            if (animatedValue2 != null) {
                // Subtracting 1 maps the second half back into 0–1. For example, fraction 0.75
                // gives value 1.5, which is a 0.5 blend between the middle and end colors.
                color = argbEvaluator.evaluate(((Float) animatedValue2).floatValue() - 1, Integer.valueOf(middleColor), Integer.valueOf(endColor));
            } else {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (color != null) {
            int intValue = ((Integer) color).intValue();
            ViewGroup viewGroup = batterySaverOptimizeActivity.rootView;
            if (viewGroup != null) {
                viewGroup.setBackgroundColor(intValue);
                return;
            }
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // If the palettes are still not ready after the delay, shows the results with the default colors.
    public static final void waitAndShowResults(final BatterySaverOptimizeActivity batterySaverOptimizeActivity, final OptimizeBottomView optimizeBottomView, final List<? extends Bitmap> icons, final AtomicReferenceArray<int[]> atomicReferenceArray, final int size) {
        try {
            Preconditions.checkNotNull(batterySaverOptimizeActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(icons, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(atomicReferenceArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Thread.sleep(batterySaverOptimizeActivity.waitDelay);
            synchronized (batterySaverOptimizeActivity) {
                // If the flag is still false, extraction has not finished. Clearing the callback
                // under the lock means a later extractPalettes finds null and does not start a
                // second playback.
                if (!batterySaverOptimizeActivity.paletteReady) {
                    batterySaverOptimizeActivity.optimizeCallback = null;
                    // The view must be touched on the UI thread, so playback is handed to
                    // runOnUiThread. The lambda captures the shared array, so any slots filled
                    // after this point are still visible through it.
                    batterySaverOptimizeActivity.runOnUiThread(() -> showResults(optimizeBottomView, icons, atomicReferenceArray, size));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Plays the result animation with the default colors, reached only from the timeout path in
     * waitAndShowResults.
     */
    public static final void showResults(OptimizeBottomView optimizeBottomView, List<? extends Bitmap> icons, AtomicReferenceArray<int[]> atomicReferenceArray, int count) {
        Preconditions.checkNotNull(icons, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(atomicReferenceArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
        optimizeBottomView.playOptimizeAnimation((List<Bitmap>) icons, atomicReferenceArray, count);
    }
}
