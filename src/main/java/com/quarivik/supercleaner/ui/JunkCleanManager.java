/*
 * Keeps process-wide junk scan results in four static lists and two atomic counters, and sends
 * listener callbacks onto the main thread through a Handler. Each onItemFinished posts a count
 * update and decrements pendingCount; the call that brings it to zero runs saveResults, which
 * writes the totals and lists to the preference store and posts the final size.
 * maybeNotifyProgress posts throttled running totals while items remain.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.app.modules.junkclean.data.AppStorageData;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class JunkCleanManager {
    public static long lastNotifyTime;
    public static final Handler mainHandler;
    public static boolean workRunning;
    public static final AtomicLong pendingBytes;
    /**
     * Starts at 0; saveResults runs only when a decrement lands exactly on 0, so this must first
     * be set to the number of outstanding items.
     */
    public static AtomicInteger pendingCount;
    public static boolean notifiedDone;
    public static boolean finishedFlag;
    public static final String TAG;
    public static boolean resultFlag;
    public static final ArrayList<AppStorageInfo> appStorageList;
    public static final ArrayList<AppJunkInfo> junkInfoList;
    public static final ArrayList<AppJunkInfo> cacheJunkList;
    public static final ArrayList<AppJunkInfo> systemJunkList;
    /**
     * Copy-on-write set, so listeners can be added or removed while a notification loop iterates.
     */
    public static final CopyOnWriteArraySet<CleanListener> listeners;
    public static final JunkCleanManager INSTANCE;

    /**
     * The count is posted to the main thread, while saveResults runs on whichever thread performs
     * the final decrement.
     */
    public static final void onItemFinished(JunkCleanManager manager, int count) {
        mainHandler.post(() -> notifyCountChanged(count));
        // The last finished task stores the results.
        if (pendingCount.decrementAndGet() == 0) {
            manager.saveResults();
        }
    }

    /**
     * Returns a copy, so callers cannot modify the stored list.
     */
    public final List<AppJunkInfo> getCacheJunk() {
        return new ArrayList<>(cacheJunkList);
    }

    /**
     * Posts at most once per 200 ms and only while items are pending: with the last post at 1000,
     * a call at 1150 is skipped and one at 1200 posts.
     */
    public final void maybeNotifyProgress() {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime >= 200L && pendingCount.get() > 0) {
            lastNotifyTime = now;
            // The total is read before posting, so listeners receive that snapshot rather than a
            // later value.
            final long accumulated = pendingBytes.get();
            mainHandler.post(() -> notifyTotalChanged(accumulated));
        }
    }

    /**
     * Writes the version, save time and total size, then wraps each list in a data object stored
     * under its own key, and finally tells listeners the total on the main thread.
     */
    public final void saveResults() {
        TimeExpirables.decryptKey(new byte[]{}, new byte[]{});
        long totalSize = pendingBytes.get();
        int version = TimeUtil.currentVersion();
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putInt(CleanStatKeys.KEY_VERSION, version);
        long now = System.currentTimeMillis();
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putLong(CleanStatKeys.KEY_TIME, now);
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putLong(CleanStatKeys.KEY_TOTAL_SIZE, totalSize);

        Intrinsics.checkNotNullParameter(appStorageList, TimeExpirables.decryptKey(new byte[]{}, new byte[]{}));
        AppStorageData storageData = new AppStorageData();
        storageData.items.addAll(appStorageList);
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putObject(CleanStatKeys.KEY_APP_STORAGE, storageData);

        Intrinsics.checkNotNullParameter(junkInfoList, TimeExpirables.decryptKey(new byte[]{}, new byte[]{}));
        AppJunkInfoData appJunkData = new AppJunkInfoData();
        appJunkData.items.addAll(junkInfoList);
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putObject(CleanStatKeys.KEY_APP_JUNK, appJunkData);

        Intrinsics.checkNotNullParameter(cacheJunkList, TimeExpirables.decryptKey(new byte[]{}, new byte[]{}));
        AppJunkInfoData cacheJunkData = new AppJunkInfoData();
        cacheJunkData.items.addAll(cacheJunkList);
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putObject(CleanStatKeys.KEY_CACHE_JUNK, cacheJunkData);

        Intrinsics.checkNotNullParameter(systemJunkList, TimeExpirables.decryptKey(new byte[]{}, new byte[]{}));
        AppJunkInfoData systemJunkData = new AppJunkInfoData();
        systemJunkData.items.addAll(systemJunkList);
        PreferenceStore.Companion.get(CleanStatKeys.PREF_FILE).putObject(CleanStatKeys.KEY_SYSTEM_JUNK, systemJunkData);

        mainHandler.post(() -> notifySizeChanged(totalSize));
    }

    public static final void notifyTotalChanged(long total) {
        for (CleanListener listener : listeners) {
            listener.onTotalChanged(total);
        }
    }

    public static final void notifyCountChanged(int count) {
        for (CleanListener listener : listeners) {
            listener.onCountChanged(count);
        }
    }

    public static final void notifySizeChanged(long size) {
        for (CleanListener listener : listeners) {
            listener.onSizeChanged(size);
        }
    }

    static {
        TAG = TimeExpirables.decryptKey(new byte[]{}, new byte[]{});
        appStorageList = new ArrayList<>();
        junkInfoList = new ArrayList<>();
        cacheJunkList = new ArrayList<>();
        systemJunkList = new ArrayList<>();
        pendingBytes = new AtomicLong(0L);
        pendingCount = new AtomicInteger(0);
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArraySet<>();
    }

    static {
        INSTANCE = new JunkCleanManager();
    }

    /**
     * Callbacks always arrive on the main thread through mainHandler posts.
     */
    public interface CleanListener {
        void onCountChanged(int count);

        void onTotalChanged(long total);

        void onSizeChanged(long size);
    }
}
