package com.quarivik.supercleaner.ui;

/**
 * Store and key names of the home cards' battery records: when the battery health was last
 * checked, and how many times the battery was saved.
 */
public final class PrefKeys {
    public static final String STORE_NAME = "battery_health";
    public static final String LAST_TIME_KEY = "last_check_time";
    // the battery saver's record, written by AdRefreshTimer.recordRefresh
    public static final String PREFS_NAME = AdRefreshTimer.PREFS_NAME;
    public static final String TIMES_KEY = AdRefreshTimer.KEY_COUNT;

    private PrefKeys() {
    }
}
