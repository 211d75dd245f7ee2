/*
 * Writes the time of the latest Wi-Fi security check under one key in the wifi_security store;
 * each call replaces the value stored before it.
 */
package com.quarivik.supercleaner.ui;

/** Remembers when the Wi-Fi security check last ran. */
public final class WifiScanTracker {
    public static final WifiScanTracker INSTANCE = new WifiScanTracker();
    public static final String PREFS_NAME = "wifi_security";
    public static final String KEY_LAST_SCAN_TIME = "last_scan_time";

    private WifiScanTracker() {
    }

    public void record(long time) {
        MmkvStore.Companion.get(PREFS_NAME).putLong(KEY_LAST_SCAN_TIME, time);
    }
}
