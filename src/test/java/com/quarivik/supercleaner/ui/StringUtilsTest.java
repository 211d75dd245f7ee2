/*
 * Plain JUnit checks of StringUtils helpers with literal inputs and exact expected results. They
 * cover splitting, case-aware searching, substringAfterLast with and without a fallback, literal
 * replacement and zero padding.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/** The size label, path and list splitting the screens rely on. */
public class StringUtilsTest {

    @Test
    public void splitKeepsEmptyPartsAndHonoursLimit() {
        // Adjacent delimiters yield an empty part rather than being merged; the second case splits
        // a size label into number and unit.
        assertEquals(Arrays.asList("a", "", "b"), StringUtils.split("a,,b", new String[]{","}, false, 0, 6));
        assertEquals(Arrays.asList("12.5", "MB"), StringUtils.split("12.5 MB", new String[]{" "}, false, 0, 6));
        // With a limit of 2, splitting stops after the first comma and the rest, "b,c", stays
        // whole as the last part.
        assertEquals(Arrays.asList("a", "b,c"), StringUtils.split("a,b,c", new String[]{","}, false, 2, 4));
        // An empty delimiter still yields the whole text as a single part.
        assertEquals(Arrays.asList("x"), StringUtils.split("x", new String[]{""}, false, 0, 6));
    }

    @Test
    public void searchesHonourCaseAndDefaults() {
        // The boolean turns on case-insensitive matching: "SUNG" is found in "Samsung" only when
        // it is true.
        assertTrue(StringUtils.contains("Samsung", "SUNG", true, 2));
        assertFalse(StringUtils.contains("Samsung", "SUNG", false, 2));
        assertTrue(StringUtils.startsWith("/sdcard/DCIM/x.jpg", "/sdcard/DCIM", false, 2));
        assertTrue(StringUtils.endsWith("a.apk", ".apk", false, 2));
        // A suffix longer than the text never matches.
        assertFalse(StringUtils.endsWith("apk", "a.apk", false, 2));
        // The last slash in "a/b/c/d" sits at index 5, counting from 0.
        assertEquals(5, StringUtils.lastIndexOf("a/b/c/d", "/", 0, false, 6));
        // Starting at index 3 skips the "b" at 2 and finds the one at 4.
        assertEquals(4, StringUtils.indexOf("a/bcb", "b", 3, false, 4));
    }

    @Test
    public void substringAfterLastFallsBackToTheTextByDefault() {
        // With a null fallback, a missing delimiter returns the text itself, as "plain" shows
        // next.
        assertEquals("file.txt", StringUtils.substringAfterLast("/a/b/file.txt", "/", null, 2));
        assertEquals("plain", StringUtils.substringAfterLast("plain", "/", null, 2));
        // An explicit fallback replaces that default, so a missing delimiter gives "none".
        assertEquals("none", StringUtils.substringAfterLast("plain", "/", "none", 0));
    }

    @Test
    public void replaceAndPad() {
        assertEquals("12.5MB", StringUtils.replace("12.5 MB", " ", "", false, 4));
        // "%s" is replaced as literal text, not treated as a format pattern, and the lowercase x
        // stays untouched.
        assertEquals("Hello X and x", StringUtils.replace("Hello %s and x", "%s", "X", false, 4));
        assertEquals("07", StringUtils.padStart("7", 2, '0'));
        // Text already at the target length comes back unchanged.
        assertEquals("12", StringUtils.padStart("12", 2, '0'));
    }
}
