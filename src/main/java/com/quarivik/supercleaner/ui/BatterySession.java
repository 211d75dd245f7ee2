package com.quarivik.supercleaner.ui;

/**
 * Whether the battery is in a saving session: the battery saver ran within the last half hour
 * (its runs are recorded by {@link AdRefreshTimer}).
 */
public final class BatterySession {
    public static final BatterySession INSTANCE = new BatterySession();

    private BatterySession() {
    }

    public boolean isInSession() {
        return !AdRefreshTimer.isRefreshDue();
    }
}
