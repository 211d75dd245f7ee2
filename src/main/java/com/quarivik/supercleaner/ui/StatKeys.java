package com.quarivik.supercleaner.ui;

/**
 * Store and key names of the home statistics card's first count.
 */
public final class StatKeys {
    public static final String PREFS_NAME = "home_statistics";
    public static final String TIMES_KEY = "clean_times";

    private StatKeys() {
    }
}
