/*
 * Robolectric round trip through the recycle bin. A five-byte file and a path that never existed
 * are deleted in one call. The test then checks the single bin entry, its binned copy, and that
 * restore puts the original bytes back and empties the listing.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Cleaned files go to the recycle bin, are listed there, and come back where they were. */
@RunWith(RobolectricTestRunner.class)
public class JunkDeleteManagerTest {

    @Test
    public void deletedFilesAreBinnedListedAndRestorable() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download");
        dir.mkdirs();
        File junk = new File(dir, "old.log");
        Files.write(junk.toPath(), "12345".getBytes(StandardCharsets.UTF_8));
        // Never created, so delete has to skip it without failing; the single bin entry asserted
        // below depends on that.
        File missing = new File(dir, "gone.tmp");

        JunkDeleteManager.INSTANCE.delete(Arrays.asList(junk.getPath(), missing.getPath()));

        assertFalse(junk.exists());
        List<RecycleBinItemInfo> items = JunkDeleteManager.INSTANCE.getItems();
        assertEquals(1, items.size());
        RecycleBinItemInfo item = items.get(0);
        // The entry keeps the file's full original path as name and the binned copy's location as
        // path; restore below takes exactly these two.
        assertEquals(junk.getPath(), item.name);
        // Size is the byte count of the content written above: five, for "12345".
        assertEquals(5L, item.size);
        assertTrue(new File(item.path).exists());

        assertTrue(RecycleBinFileUtils.restore(new File(item.path), item.name));
        assertArrayEquals("12345".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(junk.toPath()));
        // Restoring also drops the entry, so the listing is empty again and a stale entry would
        // fail here.
        assertTrue(JunkDeleteManager.INSTANCE.getItems().isEmpty());
    }
}
