package com.quarivik.supercleaner.ui;

/**
 * The deep optimize record that the home card reads: when the device was last optimized and
 * how many risks that run left.
 */
public final class Settings {
    public static final String STORE_NAME = "deep_optimize";
    public static final String KEY_DEEP_OPTIMIZE_TIME = "deep_optimize_time";
    public static final String KEY_RISK_COUNT = "risk_count";

    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }

    public long getLong(String key, long defaultValue) {
        return MmkvStore.Companion.get(STORE_NAME).getLong(key, defaultValue);
    }

    public static boolean hasRisk() {
        return MmkvStore.Companion.get(STORE_NAME).getInt(KEY_RISK_COUNT, 0) > 0;
    }
}
