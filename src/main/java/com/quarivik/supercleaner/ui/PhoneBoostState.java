package com.quarivik.supercleaner.ui;

/**
 * Whether the phone was boosted a moment ago, in which case opening the boost goes straight to
 * its result page instead of scanning again.
 */
public final class PhoneBoostState {

    public static final PhoneBoostState INSTANCE = new PhoneBoostState();

    /** A boost within this time still counts. */
    static final long RECENT_MILLIS = 3L * 60 * 1000;

    private PhoneBoostState() {
    }

    public boolean isBoostNeeded() {
        long last = MmkvStore.Companion.get(ScanRecord.PREFS_NAME).getLong(ScanRecord.KEY_LAST_BOOST_TIME, 0L);
        long elapsed = System.currentTimeMillis() - last;
        return last > 0 && elapsed >= 0 && elapsed < RECENT_MILLIS;
    }
}
