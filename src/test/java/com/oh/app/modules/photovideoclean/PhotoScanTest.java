/*
 * Plants photos, a video, a text file and a hidden thumbnail under the test storage root, runs the
 * photo scan on the test thread and checks how PhotoScanner sorts and totals them. It then opens
 * the album list and the image preview, both built from those static results. A @Before step
 * resets the storage folder and the scanner's static lists and sizes, because those fields outlive
 * a single test in the same JVM.
 */
package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.AlbumItem;
import com.quarivik.supercleaner.ui.PhotoScanner;
import com.quarivik.supercleaner.ui.ScanTask;
import com.quarivik.supercleaner.ui.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PhotoScanTest {

    /**
     * Creates the folder if needed and writes size zero bytes, so each file's length is exactly
     * the size passed in; the byte totals below rely on this.
     */
    private static File plant(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Before
    public void clearScan() {
        // Wipes and recreates the shared storage root and points external storage at it, so files
        // from an earlier test can't enter this scan.
        PhotoStorage.use();
        PhotoScanner.photos.clear();
        PhotoScanner.videos.clear();
        PhotoScanner.tooLargePhotos.clear();
        PhotoScanner.screenshots.clear();
        PhotoScanner.photoSize = 0L;
        PhotoScanner.tooLargeSize = 0L;
        PhotoScanner.screenshotSize = 0L;
    }

    @Test
    public void scanSortsThePhotosAndTheAlbumsShowThem() throws Exception {
        File camera = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), "Camera");
        plant(camera, "a.jpg", 1000);
        // The cast writes a file of exactly the threshold length, and the scan still puts it in
        // tooLargePhotos, so a file at the threshold counts as too large.
        plant(camera, "big.jpg", (int) PhotoScanner.TOO_LARGE_SIZE);
        plant(new File(StoragePaths.screenshotDir), "shot.png", 300);
        plant(camera, "clip.mp4", 500);
        plant(camera, "notes.txt", 10);
        plant(new File(camera, ".thumbnails"), "hidden.jpg", 10);

        AtomicInteger reports = new AtomicInteger();
        // Set before the run and checked false after it, so the task itself clears the flag when
        // it ends.
        PhotoScanner.scanning.set(true);
        new ScanTask(new PhotoScanner.ScanCallback() {
            @Override
            public void onSuccess() {
                reports.incrementAndGet();
            }

            @Override
            public void onComplete() {
                reports.incrementAndGet();
            }
        }).run();

        // run() executes on the test thread, so both callbacks have fired once each by the time it
        // returns.
        assertEquals(2, reports.get());
        assertFalse(PhotoScanner.scanning.get());
        assertEquals(3, PhotoScanner.photos.size());
        assertEquals(1, PhotoScanner.videos.size());
        assertEquals(1, PhotoScanner.tooLargePhotos.size());
        assertTrue(PhotoScanner.tooLargePhotos.get(0).path.endsWith("big.jpg"));
        assertEquals(1, PhotoScanner.screenshots.size());
        assertEquals(300L, PhotoScanner.screenshotSize);
        // The photos are a.jpg, big.jpg and shot.png, so the total is 1000 + TOO_LARGE_SIZE + 300;
        // the video, the text file and the hidden thumbnail add nothing.
        assertEquals(1300L + PhotoScanner.TOO_LARGE_SIZE, PhotoScanner.photoSize);

        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView list = albums.findViewById(R.id.album_recycler_view);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        // all photos, the screenshots, and the camera folder (the screenshot folder is not listed twice)
        assertEquals(3, adapter.getItemCount());
        assertEquals(albums.getString(R.string.album_item_all_photo), ((AlbumItem) adapter.getItem(0)).title);
        assertEquals(3, ((AlbumItem) adapter.getItem(0)).photos.size());
        assertEquals(1, ((AlbumItem) adapter.getItem(1)).photos.size());
        assertEquals("Camera", ((AlbumItem) adapter.getItem(2)).title);
        // The Camera album holds a.jpg and big.jpg, because shot.png sits in the screenshot folder
        // and the mp4 is a video.
        assertEquals(2, ((AlbumItem) adapter.getItem(2)).photos.size());

        // a folder's album opens its photos in the image preview
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click on the Camera row starts the preview, and its intent feeds a new preview
        // activity that receives that album's two photos.
        Intent next = shadowOf(albums).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
        assertEquals(2, preview.previewImages.size());
    }
}
