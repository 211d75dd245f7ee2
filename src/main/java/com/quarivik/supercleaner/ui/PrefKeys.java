package com.quarivik.supercleaner.ui;

/**
 * Store and key names of the home cards' battery records: when the battery health was last
 * checked, and how many times the battery was saved.
 */
public final class PrefKeys {
    public static final String STORE_NAME = "battery_health";
    public static final String LAST_TIME_KEY = "last_check_time";
    public static final String PREFS_NAME = "battery_saver";
    public static final String TIMES_KEY = "save_times";

    private PrefKeys() {
    }
}
