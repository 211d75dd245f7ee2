/*
 * Robolectric checks of the named key-value stores. Int, long, string and boolean values written
 * under one name are read back through a second handle, and another name sees none of them.
 * Parcelables round-trip by equality, and a write shows up at once in a SharedPreferences XML file
 * named after the store. Each test uses its own store name.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The named key-value stores that keep scan results, settings and timestamps between runs. */
@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valuesWrittenUnderANameAreReadBackUnderThatNameOnly() {
        MmkvStore store = MmkvStore.Companion.get("clean_stats");
        store.putInt("scan_day", 20000);
        store.putLong("scan_time", 1234567890123L);
        store.putString("last_path", "/sdcard/Download");
        store.putBoolean("enabled", true);

        // Reaching the same name through factory.getStore instead of Companion.get shows that both
        // lookups lead to the same stored data.
        MmkvStore again = MmkvStore.factory.getStore("clean_stats");
        // Each default differs from the value written, so a passing read proves the stored value
        // came back rather than the fallback.
        assertEquals(20000, again.getInt("scan_day", -1));
        assertEquals(1234567890123L, again.getLong("scan_time", 0L));
        assertEquals("/sdcard/Download", again.getString("last_path", ""));
        assertTrue(again.getBoolean("enabled", false));

        MmkvStore other = MmkvStore.Companion.get("other_store");
        // The same key under another name gives the default: stores do not share keys.
        assertEquals(-1, other.getInt("scan_day", -1));

        // Removal through one handle is seen by a fresh lookup of the same name, and the key then
        // answers with its default.
        again.remove("scan_day");
        assertEquals(-1, MmkvStore.Companion.get("clean_stats").getInt("scan_day", -1));
    }

    @Test
    public void parcelablesComeBackEqualAndMissingOnesGiveTheDefault() {
        PreferenceStore store = PreferenceStore.Companion.get("junk_results");
        store.putObject("bounds", new Rect(1, 2, 30, 40));
        // Rect equality compares all four edges, so the first check shows that 1, 2, 30, 40
        // survived storage; the missing key returns the supplied empty Rect.
        assertEquals(new Rect(1, 2, 30, 40), store.getParcelable("bounds", Rect.class, new Rect()));
        assertEquals(new Rect(), store.getParcelable("absent", Rect.class, new Rect()));
    }

    @Test
    public void writesReachTheDisk() throws Exception {
        MmkvStore.Companion.get("widget_state").putLong("last_cool_time", 42L);
        // The file is expected right after putLong returns, with no flush call. It holds only this
        // store's keys, so a key used by another store, such as scan_day, must be absent.
        File file = new File(context.getDataDir(), "shared_prefs/mmkv.widget_state.xml");
        assertTrue(file.exists());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("last_cool_time"));
        assertFalse(xml.contains("scan_day"));
    }
}
