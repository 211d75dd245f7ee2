/*
 * Computes and caches one background color per package name for lock pages, and pauses or resumes
 * a shared LockWorker as a lock is shown or cleared. getColor2 fills colorCache on demand: two
 * fixed keys get preset blended colors, other packages get a color sampled from their icon, with a
 * dark-blue fallback. init must run first, since it creates the worker and starts a thread that
 * fills the cache from HistoryStore.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.app.R;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AppColorCache {

    /**
     * Null until init runs; each pause and resume call in this class skips the worker while it is
     * null.
     */
    public static LockWorker worker;
    /**
     * Package and title recorded by setLockInfo; clearLock leaves them unchanged.
     */
    public static String currentPackage = "";
    public static String currentTitle = "";

    public static final AppColorCache instance = new AppColorCache();

    static {
        // Runs once at class load, so AppContext.context must already be usable when this class is
        // first touched.
        Preconditions.checkNotNullExpressionValue(AppContext.context.getPackageName(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static final MmkvStore storage = MmkvStore.Companion.getStore(
            StringDecoder.decode(new byte[] {}, new byte[] {})
    );

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ColorListener acbListener = null;

    /**
     * Maps a package name to an ARGB color; it is concurrent because the preload thread and other
     * callers may fill it at the same time.
     */
    public static ConcurrentHashMap<String, Integer> colorCache = new ConcurrentHashMap<String, Integer>();

    public interface ColorListener {
        void onChanged(String packageName);
    }

    // Returns the lock-page background color for the key, computing and caching it on first use.
    public final int getColor2(String packageName) {
        Object cached;
        // Cache hit: the stored Integer is unboxed without touching resources or icons.
        if (colorCache.containsKey(packageName)) {
            cached = colorCache.get(packageName);
            Preconditions.checkNotNull(cached);
            Preconditions.checkNotNullExpressionValue(cached, StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            return ((Number)cached).intValue();
        } else {
            // The first fixed key gets the recent-apps lock background blended with
            // black_40_transparent instead of an icon color.
            boolean matches = TextUtils.equals(packageName,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (matches) {
                colorCache.put(packageName, BitmapUtils.blendColors(
                        AppContext.context.getResources().getColor(R.color.recent_apps_lock_page_background),
                        AppContext.context.getResources().getColor(R.color.black_40_transparent)
                ));
            } else {
                // The second fixed key gets the app-uninstallation background, blended the same
                // way.
                matches = TextUtils.equals(packageName,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (matches) {
                    colorCache.put(packageName, BitmapUtils.blendColors(
                            AppContext.context.getResources().getColor(R.color.app_uninstallation_lock_page_background),
                            AppContext.context.getResources().getColor(R.color.black_40_transparent)
                    ));
                } else {
                    // Only a BitmapDrawable icon is sampled; a null icon or any other Drawable
                    // type takes the dark-blue default below.
                    Drawable icon = AppIconLoader2.instance.loadIcon(packageName);
                    if (icon != null && icon instanceof BitmapDrawable) {
                        int dominantColor = FeatureFlags.getDominantColor(
                                ((BitmapDrawable)icon).getBitmap()
                        );
                        // A dominant color of 0 counts as no result and is stored as plain dark
                        // blue without blending.
                        if (dominantColor == 0) {
                            colorCache.put(packageName, AppContext.context.getResources().getColor(R.color.app_lock_dark_blue_background));
                        } else {
                            colorCache.put(packageName, BitmapUtils.blendColors(
                                    dominantColor,
                                    AppContext.context.getResources().getColor(R.color.black_40_transparent)
                            ));
                        }
                    } else {
                        colorCache.put(packageName, AppContext.context.getResources().getColor(R.color.app_lock_dark_blue_background));
                    }
                }
            }

            // Re-reads the entry just written so the caller gets exactly what was cached; a
            // missing entry still yields dark blue.
            Object stored = colorCache.get(packageName);
            int color;
            if (stored == null) {
                color = AppContext.context.getResources().getColor(R.color.app_lock_dark_blue_background);
            } else {
                color = ((Number) stored).intValue();
            }

            return color;
        }
    }

    public static void resumeWorker() {
        LockWorker w = worker;
        if (w != null) {
            w.resume();
        }

    }

    public static void pauseWorker() {
        LockWorker w = worker;
        if (w != null) {
            w.pause();
        }

    }

    /**
     * Records the lock being shown, then pauses the worker; before init the pause does nothing.
     */
    public final void setLockInfo(String packageName, String bgLabel) {
        Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[] {},
                new byte[] {}));
        Preconditions.checkNotNullParameter(bgLabel, StringDecoder.decode(new byte[] {}, new byte[] {}));
        currentPackage = packageName;
        currentTitle = bgLabel;
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {},
                new byte[] {});
        if (CollectionUtils.isMainThread()) {
            LockWorker w = worker;
            if (w != null) {
                w.pause();
            }

        } else {
            Handler h = mainHandler;
            // Off the main thread the pause is posted to the main looper and runs after this
            // method returns.
            h.post(AppColorCache::pauseWorker);
        }
    }

    /**
     * Resumes the worker when a lock is cleared, directly on the main thread or posted there from
     * any other thread.
     */
    public final void clearLock(String packageName) {
        Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[] {}, new byte[] {}));
        StringDecoder.decode(new byte[] {}, new byte[] {});
        Preconditions.stringPlus(StringDecoder.decode(new byte[] {}, new byte[] {}), packageName);
        if (CollectionUtils.isMainThread()) {
            LockWorker w = worker;
            if (w != null) {
                w.resume();
            }
        } else {
            Handler h = mainHandler;
            h.post(AppColorCache::resumeWorker);
        }
    }

    public final void init() {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        worker = new LockWorker(new ColorLoadCallback());
        // Preloading runs on its own thread so sampling icons for the whole history does not block
        // the caller.
        Thread t = new Thread(AppColorCache::preloadColors);
        t.start();
    }

    /**
     * Calls getColor2 for each history entry in order only to fill colorCache; the returned colors
     * are dropped.
     */
    public static void preloadColors() {
        List<String> strs = HistoryStore.getHistoryList();
        Iterator<String> iterator = strs.iterator();

        while (iterator.hasNext()) {
            String pkg = iterator.next();
            Preconditions.checkNotNullExpressionValue(pkg, StringDecoder.decode(new byte[] {}, new byte[] {}));
            instance.getColor2(pkg);
        }

    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public final void setListener(ColorListener acbListener) {
        Preconditions.checkNotNullParameter(acbListener, StringDecoder.decode(new byte[] {},
                new byte[] {}));
        AppColorCache.acbListener = acbListener;
    }
}
