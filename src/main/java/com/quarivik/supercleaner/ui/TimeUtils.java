package com.quarivik.supercleaner.ui;

/**
 * Time helpers of the notification organizer.
 */
public final class TimeUtils {
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    // The moment the given number of days before now, in milliseconds
    public static long daysAgo(int days) {
        return System.currentTimeMillis() - days * DAY_MILLIS;
    }
}
