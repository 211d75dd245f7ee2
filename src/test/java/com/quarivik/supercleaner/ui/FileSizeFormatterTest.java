/*
 * Pins the size text: 1024-based units, whole bytes below 1 KB, and one decimal for small values
 * in larger units. The second argument puts a space between number and unit.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {
    private final FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;

    @Test
    public void picksTheUnitAndDecimals() {
        assertEquals("0 B", formatter.format(0L, true));
        assertEquals("1023 B", formatter.format(1023L, true));
        // 1024 bytes is the first value shown in KB.
        assertEquals("1.0 KB", formatter.format(1024L, true));
        assertEquals("1.5 MB", formatter.format(1536L * 1024, true));
        // 150 MB shows no decimal, while 1.5 MB and 2.0 GB keep one.
        assertEquals("150 MB", formatter.format(150L * 1024 * 1024, true));
        assertEquals("2.0 GB", formatter.format(2L * 1024 * 1024 * 1024, true));
    }

    @Test
    public void spaceIsOptionalAndNegativeSizesCountAsZero() {
        assertEquals("1.5KB", formatter.format(1536L, false));
        // Minus five bytes is shown as "0 B".
        assertEquals("0 B", formatter.format(-5L, true));
        // the junk screens split the text at the space into number and unit
        assertEquals(2, formatter.format(123456789L, true).split(" ").length);
    }
}
