/*
 * Checks that the photo manager reads image rows from the media store and groups near-identical
 * photos by their hashes. A small content provider, registered under the media store authority,
 * serves rows kept in a static list. Three files planted in DCIM give those rows real paths. The
 * test sets the hashes by hand and then feeds each photo to the grouping step, checking the
 * groups, the leftovers and the adapter rows.
 */
package com.oh.app.modules.photomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarivik.supercleaner.ui.PhotoGroup;
import com.quarivik.supercleaner.ui.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoManagerActivityTest {

    /** The media store's image rows: id, date taken, path. */
    public static final class MediaRows extends ContentProvider {
        /**
         * Static so the test can fill it before the provider is created; the test clears it first,
         * so rows never pile up.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row is added exactly as it stands, so its values must line up with the columns
            // the loader requests: id, date taken, path.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: inserts give null, and deletes and updates report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static String plant(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creates the DCIM folder on first use; each file holds 256 bytes of the value 7, and its
        // path goes into a media row.
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] content = new byte[256];
        Arrays.fill(content, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file.getPath();
    }

    @Test
    public void readsThePhotosOfTheMediaStoreAndGroupsTheSimilarOnes() throws Exception {
        MediaRows.rows.clear();
        MediaRows.rows.add(new Object[]{1L, 1000L, plant("IMG_1.jpg")});
        MediaRows.rows.add(new Object[]{2L, 2000L, plant("IMG_2.jpg")});
        MediaRows.rows.add(new Object[]{3L, 3000L, plant("IMG_3.jpg")});
        // Registering under the media store authority makes the loader's queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        // Without the storage permission the loader does not start: its image hashing (ImageHasher) loads a native
        // library under a hidden name, which fails. The test reads the media store and hashes by hand instead.
        PhotoManagerActivity activity = Robolectric.buildActivity(PhotoManagerActivity.class).setup().get();

        // Rows come back in the order they were added, so index 1 is the row with id 2 and date
        // 2000.
        List<PhotoItem> photos = activity.thumbnailLoader.loadItems();
        assertEquals(3, photos.size());
        assertEquals(2L, photos.get(1).mediaId);
        assertEquals(2000L, photos.get(1).dateTaken);
        assertTrue(photos.get(1).path.endsWith("IMG_2.jpg"));

        // All three photos start with the same value in every one of their three hash parts.
        long hash = 0x0F0F_F0F0_1234_5678L;
        for (PhotoItem photo : photos) {
            photo.hash0 = hash;
            photo.hash1 = hash;
            photo.hash2 = hash;
        }
        // XOR with 0b111 flips the three lowest bits of the second part, leaving IMG_2 only three
        // of 64 bits away from IMG_1.
        photos.get(1).hash1 ^= 0b111L; // a few bits apart: still similar
        // The complement differs in all 64 bits of the third part, which keeps IMG_3 out of the
        // group.
        photos.get(2).hash2 = ~hash;    // another picture
        for (PhotoItem photo : photos) {
            PhotoManagerActivity.addPhotoToGroup(activity, photo);
        }

        assertEquals(1, activity.groups.size());
        PhotoGroup group = activity.groups.get(0);
        assertEquals(2, group.photos.size());
        assertEquals(1, activity.ungroupedPhotos.size());
        assertTrue(activity.ungroupedPhotos.get(0).path.endsWith("IMG_3.jpg"));
        // the group's header and its two photos
        assertEquals(3, activity.adapter.getItemCount());
    }
}
