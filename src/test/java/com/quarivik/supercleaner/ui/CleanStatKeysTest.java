/*
 * Saves a junk scan through JunkCleanManager and reads it back through CleanStatKeys and the
 * MmkvStore named by storeName. It then records a clean and checks the remaining size and the
 * flags for a recent clean. The second test writes a last-clean time just outside the recent
 * window straight into the store.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanStatKeysTest {

    @Test
    public void aSavedScanComesBackAndACleanCountsAsRecent() {
        AppJunkInfo junk = new AppJunkInfo();
        junk.packageName = "com.example.junk";
        // junkInfoList is static, so it is cleared first to keep entries from other tests out of
        // the saved list.
        JunkCleanManager.junkInfoList.clear();
        JunkCleanManager.junkInfoList.add(junk);
        JunkCleanManager.pendingBytes.set(5000L);
        JunkCleanManager.INSTANCE.saveResults();

        assertEquals("com.example.junk", CleanStatKeys.INSTANCE.getJunkList().get(0).packageName);
        MmkvStore store = MmkvStore.factory.get(CleanStatKeys.storeName);
        assertEquals(5000L, store.getLong(CleanStatKeys.junkSizeKey, 0L));
        assertEquals(TimeUtil.getToday(), store.getInt(CleanStatKeys.scanDayKey, -1));
        // A saved scan alone sets neither flag; only a recorded clean does.
        assertFalse(CleanStatKeys.INSTANCE.isResultAvailable());
        assertFalse(CleanStatKeys.INSTANCE.isCleaned());

        CleanStatKeys.INSTANCE.recordCleanSize(3000L);
        // The 3000-byte clean is taken off the saved 5000, leaving 2000.
        assertEquals(2000L, store.getLong(CleanStatKeys.junkSizeKey, 0L));
        assertTrue(CleanStatKeys.INSTANCE.isResultAvailable());
        assertTrue(CleanStatKeys.INSTANCE.isCleaned());
    }

    @Test
    public void aCleanMinutesAgoIsNoLongerRecent() {
        MmkvStore.factory.get(CleanStatKeys.storeName)
                .putInt(CleanStatKeys.lastCleanTimeKey, TimeUtil.currentSeconds() - CleanStatKeys.RECENT_SECONDS - 1);
        assertFalse(CleanStatKeys.INSTANCE.isResultAvailable());
    }
}
