package com.quarivik.supercleaner.ui;

import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

/**
 * The junk-clean record: the last scan's results (saved by {@link JunkCleanManager}, read back by the junk
 * screens) and when and how much was cleaned. The code reaches the same keys under several names.
 */
public final class CleanStatKeys {

    public static final CleanStatKeys INSTANCE = new CleanStatKeys();

    public static final String storeName = "junk_clean";
    public static final String PREF_FILE = storeName;

    /** Day number (TimeUtil.getToday) of the last scan. */
    public static final String scanDayKey = "scan_day";
    public static final String KEY_VERSION = scanDayKey;
    /** Time in milliseconds of the last scan. */
    public static final String scanTimeKey = "scan_time";
    public static final String KEY_TIME = scanTimeKey;
    /** Bytes of junk the last scan found and that are not cleaned yet. */
    public static final String junkSizeKey = "junk_size";
    public static final String KEY_TOTAL_SIZE = junkSizeKey;
    public static final String appStorageKey = "app_storage";
    public static final String KEY_APP_STORAGE = appStorageKey;
    public static final String appJunkKey = "app_junk";
    public static final String KEY_APP_JUNK = appJunkKey;
    public static final String KEY_CACHE_JUNK = "cache_junk";
    public static final String adJunkKey = "system_junk";
    public static final String KEY_SYSTEM_JUNK = adJunkKey;
    /** Time in seconds of the last clean. */
    public static final String lastCleanTimeKey = "last_clean_time";
    /** Day number of the last clean. */
    public static final String cleanDayKey = "clean_day";
    public static final String cleanedSizeKey = "cleaned_size";

    /** A clean this many seconds ago still shows its result instead of scanning again. */
    static final int RECENT_SECONDS = 3 * 60;

    /** Set when the junk screen should clean as soon as it opens. */
    public static boolean autoCleanPending;

    private CleanStatKeys() {
    }

    private static MmkvStore store() {
        return MmkvStore.factory.get(storeName);
    }

    /** Records a clean of that many bytes: the found junk shrinks by it, and today counts as cleaned. */
    public void recordCleanSize(long size) {
        MmkvStore store = store();
        store.putLong(cleanedSizeKey, size);
        store.putLong(junkSizeKey, Math.max(0L, store.getLong(junkSizeKey, 0L) - size));
        store.putInt(lastCleanTimeKey, TimeUtil.currentSeconds());
        store.putInt(cleanDayKey, TimeUtil.getToday());
    }

    public void saveTotal(long size) {
        recordCleanSize(size);
    }

    /** Whether junk was cleaned a moment ago, so its result page is shown instead of a new scan. */
    public boolean isResultAvailable() {
        int last = store().getInt(lastCleanTimeKey, 0);
        int elapsed = TimeUtil.currentSeconds() - last;
        return last > 0 && elapsed >= 0 && elapsed < RECENT_SECONDS;
    }

    /** Whether junk was cleaned today. */
    public boolean isCleaned() {
        return store().getInt(cleanDayKey, -1) == TimeUtil.getToday();
    }

    /** The apps' junk of the last scan. */
    public List<AppJunkInfo> getJunkList() {
        return store().getParcelable(appJunkKey, AppJunkInfoData.class, new AppJunkInfoData()).items;
    }

    /** The cache junk of the last scan. */
    public List<AppJunkInfo> getCachePaths() {
        return store().getParcelable(KEY_CACHE_JUNK, AppJunkInfoData.class, new AppJunkInfoData()).items;
    }
}
