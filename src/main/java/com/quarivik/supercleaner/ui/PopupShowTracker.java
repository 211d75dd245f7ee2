package com.quarivik.supercleaner.ui;

/** Remembers when the CPU was last cooled, so the home card offers cooling only after a rest. */
public final class PopupShowTracker {

    static final String STORE_NAME = "popup_show_tracker";
    static final String KEY_LAST_COOL_TIME = "last_cool_time";
    static final String KEY_COUNT = "cool_count";
    /** A cooling within this time counts as recent. */
    static final long RECENT_MILLIS = 10L * 60 * 1000;

    private PopupShowTracker() {
    }

    private static MmkvStore store() {
        return MmkvStore.factory.getStore(STORE_NAME);
    }

    /** Records a cooling at the given time and counts it. */
    public static void setLastCoolTime(long time) {
        MmkvStore store = store();
        store.putLong(KEY_LAST_COOL_TIME, time);
        store.putInt(KEY_COUNT, store.getInt(KEY_COUNT, 0) + 1);
    }

    public static boolean isRecentlyShown() {
        long last = store().getLong(KEY_LAST_COOL_TIME, 0L);
        long now = System.currentTimeMillis();
        return last > 0 && now - last >= 0 && now - last < RECENT_MILLIS;
    }

    /** How many times the CPU has been cooled. */
    public static int getCount() {
        return store().getInt(KEY_COUNT, 0);
    }
}
