/*
 * Runs a CPU scan screen whose work is driven by a Lottie animation's lifecycle. When the
 * animation starts, the activity collects the registry items whose ids appear in AppIconLoader2's
 * entries, wraps each in a CpuDetailItem, and publishes the result into CpuDetailCache. When the
 * animation ends while the activity is between onStart and onStop, the animation and description
 * text fade out over 400 ms. ScanCompleteListener then takes over. The started flag is the shared
 * state that links the lifecycle callbacks to the animation callbacks.
 */
package com.oh.app.modules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.CpuDetailCache;
import com.quarivik.supercleaner.ui.CpuDetailItem;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ScanCompleteListener;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.WindowInsetsHelper;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CpuScanActivity extends BaseActivity {
    /**
     * Rebuilt on every animation start and then copied into CpuDetailCache.items, so the cache
     * always mirrors the latest scan.
     */
    public final ArrayList<CpuDetailItem> scanItems = new ArrayList<>();
    public ViewGroup rootView;
    /**
     * Set in onStart and cleared in onStop; onAnimationEnd reads it to skip the fade and hand-off
     * when the screen is not visible.
     */
    public boolean started;
    public LottieAnimationView lottieView;

    public CpuScanActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra is treated as an empty string before the comparison, so a null never
        // reaches Preconditions.areEqual.
        String stringExtra = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String source = "";
        if (Preconditions.areEqual(stringExtra == null ? "" : stringExtra,
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Source defaults to an empty string when this extra is absent.
            String extraSource = getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extraSource != null) {
                source = extraSource;
            }
            // Both matching values lead to the same steps, ending in BackgroundExecutor3.flush();
            // any other source skips them entirely.
            if (Preconditions.areEqual(source,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
            } else if (Preconditions.areEqual(source,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
            }
        }
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        this.setContentView(R.layout.activity_cpu_scan);
        View das = this.findViewById(R.id.root_view);
        Preconditions.checkNotNullExpressionValue(das,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rootView = (ViewGroup) das;
        // The status bar is made transparent, so the root view is padded by the status bar height
        // further down to keep content from drawing under it.
        WindowInsetsHelper insetsHelper = WindowInsetsHelper.companion.with(this);
        insetsHelper.transparentStatusBar();
        insetsHelper.apply();
        ViewGroup group = this.rootView;
        if (group == null) {
            // A null root view is reported through throwUninitialized; the throw that follows
            // ensures onCreate stops here either way.
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Keep the content below the status bar
        group.setPadding(0, WindowInsetsHelper.statusBarHeight, 0, 0);
        this.setToolbar((Toolbar) this.findViewById(R.id.toolbar));
        // Home-as-up is enabled only when an action bar exists; otherwise the up button is simply
        // not shown.
        ActionBar var15 = this.getActionBar();
        if (var15 != null) {
            var15.setDisplayHomeAsUpEnabled(true);
        }

        das = this.findViewById(R.id.lottie_view);
        Preconditions.checkNotNullExpressionValue(das,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LottieAnimationView animationView = (LottieAnimationView) das;
        this.lottieView = animationView;
        if (animationView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Scan work runs when the animation starts, and the exit transition runs when it ends.
        AnimatorListenerAdapter scanListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                CpuScanActivity activity = CpuScanActivity.this;
                // If the activity was stopped before the animation finished, nothing further
                // happens: no fade and no ScanCompleteListener.
                if (!activity.started) {
                    return;
                }
                // Alpha goes from fully opaque (1.0) to transparent (0.0), and each frame is
                // applied by updateAlpha.
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                fadeAnimator.setDuration(400L);
                fadeAnimator.addUpdateListener(animation -> CpuScanActivity.updateAlpha(activity, animation));
                // Runs after the fade and receives the activity itself.
                fadeAnimator.addListener(new ScanCompleteListener(activity));
                fadeAnimator.start();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                CpuScanActivity activity = CpuScanActivity.this;
                // Cleared first so that replaying the animation does not append a second copy of
                // the results.
                activity.scanItems.clear();
                Set<String> ids = AppIconLoader2.INSTANCE.getEntries().keySet();
                Preconditions.checkNotNullExpressionValue(ids,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<CleanableItem> items = CleanableItemRegistry.getItems();
                Preconditions.checkNotNullExpressionValue(items,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Keep only the items whose id is a known entry
                ArrayList<CleanableItem> matchingItems = new ArrayList<>();
                // Registry order is kept; an item whose id is not among the entry keys is dropped,
                // and a duplicate in the registry yields a duplicate result.
                for (CleanableItem item : items) {
                    if (ids.contains(item.id)) {
                        matchingItems.add(item);
                    }
                }
                for (CleanableItem item : matchingItems) {
                    String id = item.id;
                    Preconditions.checkNotNullExpressionValue(id,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNullExpressionValue(item,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each kept item becomes one CpuDetailItem keyed by its own id.
                    activity.scanItems.add(new CpuDetailItem(id, item));
                }
                ArrayList<CpuDetailItem> detailItems = activity.scanItems;
                Preconditions.checkNotNullParameter(detailItems,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The cache is replaced wholesale rather than merged. For example, two earlier
                // items followed by three new ones leaves exactly three.
                CpuDetailCache.items.clear();
                CpuDetailCache.items.addAll(detailItems);
                // Built by walking CpuDetailCache.items, so infos at index i always holds the
                // listener of the item at index i.
                CpuDetailCache.infos.clear();
                for (CpuDetailItem detailItem : CpuDetailCache.items) {
                    CpuDetailCache.infos.add(detailItem.listener);
                }
            }
        };
        animationView.addAnimatorListener(scanListener);
        // Logged once per onCreate, after the listener is attached.
        BackgroundExecutor3.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem var1) {
        // Only the toolbar's up button closes the screen; the event is still passed to the
        // superclass afterwards.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, var1) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(var1);
    }

    /**
     * Applies one frame of the fade to both the animation and the description text so they stay in
     * step; an animated value of 0.25, for example, sets both alphas to 0.25.
     */
    public static final void updateAlpha(CpuScanActivity this_, ValueAnimator it) {
        Preconditions.checkNotNullParameter(this_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object var2 = it.getAnimatedValue();
        // A frame without an animated value throws instead of leaving the views partly faded.
        if (var2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            float var1 = (Float) var2;
            // The Lottie view is used through its ImageView base type, which is enough for
            // setAlpha.
            ImageView this_$iv = this_.lottieView;
            if (this_$iv == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            } else {
                this_$iv.setAlpha(var1);
                ((TextView) this_.findViewById(R.id.desc_text_view)).setAlpha(var1);
            }
        }
    }
}
