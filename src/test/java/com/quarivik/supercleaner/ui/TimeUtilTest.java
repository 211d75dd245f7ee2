package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

/** The day number that decides whether a saved scan is from today follows the local calendar. */
public class TimeUtilTest {

    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void dayChangesAtLocalMidnightNotUtcMidnight() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        long utcMidnight = 20000L * 24 * 60 * 60 * 1000; // 00:00 UTC = 08:00 local, day 20000
        assertEquals(20000, TimeUtil.dayOf(utcMidnight));
        assertEquals(20000, TimeUtil.dayOf(utcMidnight - 60_000L)); // 07:59 local, same local day
        long localMidnight = utcMidnight + 16L * 60 * 60 * 1000; // 16:00 UTC = 00:00 next local day
        assertEquals(20000, TimeUtil.dayOf(localMidnight - 1));
        assertEquals(20001, TimeUtil.dayOf(localMidnight));
    }

    @Test
    public void dayBeforeTheEpochIsNegative() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        assertEquals(-1, TimeUtil.dayOf(-1L));
    }

    @Test
    public void savedScanDayIsToday() {
        assertEquals(TimeUtil.getToday(), TimeUtil.currentVersion());
    }
}
