/*
 * Checks two helpers against exact expected values: RecycleBinItemInfo equality and hashing over
 * its four constructor values, and linear mixing by lerp and by a table-driven interpolator.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Test;

public class HashUtilsTest {

    @Test
    public void equalItemsHashAlikeAndTheNameCounts() {
        RecycleBinItemInfo a = new RecycleBinItemInfo("/sdcard/.bin/1", "a.jpg", 10L, 5L);
        RecycleBinItemInfo b = new RecycleBinItemInfo("/sdcard/.bin/1", "a.jpg", 10L, 5L);
        RecycleBinItemInfo c = new RecycleBinItemInfo("/sdcard/.bin/1", "b.jpg", 10L, 5L);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a.hashCode(), c.hashCode());
        // The hash folds the four constructor values left to right, multiplying by 31 before
        // adding each next hash, so changing only the name changes the result.
        int expected = ((("/sdcard/.bin/1".hashCode() * 31 + "a.jpg".hashCode()) * 31 + Long.hashCode(10L)) * 31)
                + Long.hashCode(5L);
        assertEquals(expected, a.hashCode());
    }

    @Test
    public void lerpAndTableInterpolationMixLinearly() {
        assertEquals(4f, MathUtils.lerp(2f, 10f, 0.25f), 1e-6f);
        TableInterpolator table = new TableInterpolator(new float[]{0f, 0.5f, 1f}) {
        };
        // The three table values lie on a straight line, so interpolating returns the input
        // unchanged: 0.25 lies between 0 and 0.5 and gives 0.25.
        assertEquals(0.25f, table.getInterpolation(0.25f), 1e-6f);
        assertEquals(0.75f, table.getInterpolation(0.75f), 1e-6f);
    }
}
