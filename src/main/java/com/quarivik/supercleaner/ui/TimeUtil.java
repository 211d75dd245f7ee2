package com.quarivik.supercleaner.ui;

import java.util.TimeZone;

/** Clock readings in the units the app stores: milliseconds, seconds, and the local day number. */
public final class TimeUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimeUtil() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Seconds since the epoch. */
    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public static int getSeconds() {
        return currentSeconds();
    }

    /** Number of the local calendar day (days since the epoch in this time zone). */
    public static int dayOf(long millis) {
        return (int) Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
    }

    public static int getToday() {
        return dayOf(System.currentTimeMillis());
    }

    /** The day a saved scan belongs to: today's day number. */
    public static int currentVersion() {
        return getToday();
    }
}
