package com.quarivik.supercleaner.ui;

/** Where the phone boost keeps when it last ran and how many apps it stopped. */
public final class ScanRecord {
    public static final ScanRecord INSTANCE = new ScanRecord();
    public static final String PREFS_NAME = "phone_boost";
    public static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    public static final String KEY_LAST_PROCESS_COUNT = "last_process_count";

    private ScanRecord() {
    }
}
