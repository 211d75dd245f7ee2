/*
 * Plants five files in standard storage folders, binds CleanService through Robolectric and wraps
 * its binder as a RemoteCleanService. It then starts a space scan on that service and collects
 * each FileTypeInfo the listener reports, keyed by path. The scanner, its ScanGuard, the listener
 * and the finish step are wired into a FileScanTask, which is set on the scanner before
 * FileScanStartCall hands it to the service. A latch released by onFinished bounds the wait at ten
 * seconds, and the concurrent map lets reports arrive from any thread.
 */
package com.oh.app.modules.spaceclean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.oh.clean.CleanService;
import com.oh.clean.data.FileTypeInfo;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.FileScanStartCall;
import com.quarivik.supercleaner.ui.FileScanTask;
import com.quarivik.supercleaner.ui.FileTypeScanner;
import com.quarivik.supercleaner.ui.RemoteCleanService;
import com.quarivik.supercleaner.ui.ScanGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// SpaceCleanActivity itself can't open here: its ProgressView parses a hidden (empty) colour name and throws.
// This runs the space scan it starts, through the clean service, the way SpaceCleanActivity.startScan joins it.
@RunWith(RobolectricTestRunner.class)
public class SpaceScanServiceTest {

    private static File plant(String folder, String name, int size) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void theServiceReportsEachFileOfTheStorageByKindAndThenEnds() throws Exception {
        File movie = plant("Movies", "trip.mp4", 4000);
        File photo = plant("DCIM", "IMG_1.jpg", 2000);
        File song = plant("Music", "song.mp3", 1000);
        File doc = plant("Documents", "notes.pdf", 500);
        // The .bin in Download is not among the four kinds, so it is never reported and only four
        // entries are found.
        plant("Download", "setup.bin", 300);
        RemoteCleanService service = RemoteCleanService.Stub.asInterface(
                Robolectric.setupService(CleanService.class).onBind(new Intent(AppContext.context, CleanService.class)));

        Map<String, FileTypeInfo> found = new ConcurrentHashMap<>();
        CountDownLatch finished = new CountDownLatch(1);
        FileTypeScanner scanner = new FileTypeScanner(null, 1);
        FileTypeScanner.Listener listener = new FileTypeScanner.Listener() {
            @Override
            public void onFileFound(FileTypeInfo info) {
                found.put(info.typeName, info);
            }

            @Override
            public void onFinished() {
                finished.countDown();
            }
        };
        ScanGuard guard = new ScanGuard();
        Runnable finish = () -> FileTypeScanner.runScan(scanner, guard, listener);
        FileScanTask task = new FileScanTask(scanner, guard, listener, finish);
        scanner.task = task;
        new FileScanStartCall(finish, task).execute(service);

        // await returns false on a timeout, failing the test if onFinished never runs.
        assertEquals(true, finished.await(10, TimeUnit.SECONDS));
        assertEquals(4, found.size());
        // The reported kind ids are 1 for the .mp4, 2 for the .jpg, 3 for the .mp3 and 4 for the
        // .pdf.
        assertEquals(1, found.get(movie.getPath()).typeId);
        assertEquals(2, found.get(photo.getPath()).typeId);
        assertEquals(3, found.get(song.getPath()).typeId);
        assertEquals(4, found.get(doc.getPath()).typeId);
        // Each report carries the byte size in fileCount and the file's lastModified time in
        // totalSize.
        assertEquals(2000L, found.get(photo.getPath()).fileCount);
        assertEquals(photo.lastModified(), found.get(photo.getPath()).totalSize);
    }
}
