/*
 * Plants files of chosen sizes in external storage and runs three scanners on them through their
 * static runScan helpers. The results are read as soon as runScan returns, so each scan is
 * expected to finish within that call. StorageScanner should sort media files into type ids 1 to 4
 * and skip other files, and ScanSession should report only APKs, as type 5. JunkScanner should sum
 * each app's cache folder under Android/data. Sizes come back in bytes in fileCount or fileSize.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The clean service's scanners over files planted in external storage (the native engine's stand-in walks them).
@RunWith(RobolectricTestRunner.class)
public class CleanScannersTest {

    /**
     * Creates any missing folders and writes size zero bytes, so the file's length equals size and
     * tests can check sizes exactly.
     */
    private static File plant(String relativePath, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void spaceScanReportsEachMediaFileWithTypeAndSize() throws IOException {
        plant("Movies/clip.mp4", 40);
        plant("DCIM/photo.JPG", 30);
        plant("Music/song.mp3", 20);
        plant("Documents/report.pdf", 10);
        plant("other/data.bin", 50);
        Map<String, FileTypeInfo> found = new HashMap<>();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals but may still change an array element.
        boolean[] ended = {false};
        StorageScanner scanner = new StorageScanner(new StorageScanner.ScanListener() {
            @Override
            public void onError(CleanError cleanError) {
                ended[0] = true;
            }

            @Override
            public void onFileFound(FileTypeInfo info) {
                // Results are keyed by bare file name, so two planted files with the same name in
                // different folders would fold into one entry.
                found.put(new File(info.typeName).getName(), info);
            }
        });
        StorageScanner.runScan(scanner);

        assertTrue(ended[0]);
        // Four of the five planted files: other/data.bin is not a media type and is left out.
        assertEquals(4, found.size());
        assertEquals(1, found.get("clip.mp4").typeId);
        // The upper-case ".JPG" still maps to type 2, so the extension is matched without regard
        // to case.
        assertEquals(2, found.get("photo.JPG").typeId);
        assertEquals(3, found.get("song.mp3").typeId);
        assertEquals(4, found.get("report.pdf").typeId);
        // 40 bytes written, 40 reported.
        assertEquals(40L, found.get("clip.mp4").fileCount);
    }

    @Test
    public void apkScanListsOnlyApkFiles() throws IOException {
        File apk = plant("Download/game.apk", 25);
        // A non-APK file in the same folder, which must not appear among the results.
        plant("Download/notes.txt", 5);
        List<FileTypeInfo> found = new ArrayList<>();
        boolean[] ended = {false};
        ScanSession session = new ScanSession(new ScanSession.ScanCallback() {
            @Override
            public void onFileFound(FileTypeInfo item) {
                found.add(item);
            }

            @Override
            public void onScanFinished(CleanError error) {
                ended[0] = true;
            }
        });
        ScanSession.runScan(session);

        assertTrue(ended[0]);
        assertEquals(1, found.size());
        assertEquals(apk.getPath(), found.get(0).typeName);
        assertEquals(5, found.get(0).typeId);
        assertEquals(25L, found.get(0).fileCount);
    }

    @Test
    public void appCacheScanReportsEachAppsCacheFolder() throws IOException {
        plant("Android/data/com.example.one/cache/x", 7);
        plant("Android/data/com.example.one/cache/sub/y", 3);
        // A 50-byte file outside the cache folder, which must not count toward the app's junk.
        plant("Android/data/com.example.one/files/z", 50);
        List<AppJunkInfo> found = new ArrayList<>();
        // The first argument accepts every package name, so no app is filtered out.
        JunkScanner scanner = new JunkScanner(packageName -> true, new JunkScanner.JunkListener() {
            @Override
            public void onJunkFound(AppJunkInfo junkInfo) {
                found.add(junkInfo);
            }

            @Override
            public void onError(CleanError error) {
            }
        });
        JunkScanner.runScan(scanner);

        assertEquals(1, found.size());
        assertEquals("com.example.one", found.get(0).packageName);
        // 7 + 3 = 10: both cache files count, including the one in a subfolder, and the 50 bytes
        // under files do not.
        assertEquals(10L, found.get(0).fileSize);
    }
}
