/*
 * Runs the photo and video clean screens end to end on real files planted under DCIM/Camera. The
 * home screen scans them, and the duplicate and large photos are then listed, selected, previewed
 * and deleted. Results pass through static state: ActionKeys' groups and selection, PhotoScanner's
 * flag and large-photo list, and JunkDeleteManager's recorded items. setUp therefore resets that
 * state, and each test waits with waitUntil for background scans and deletes before checking files
 * and views. Screens are chained by building the next one from the intent the last one started.
 */
package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.ActionKeys;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.JunkDeleteManager;
import com.quarivik.supercleaner.ui.PhotoFlexibleItem;
import com.quarivik.supercleaner.ui.PhotoScanner;
import com.quarivik.supercleaner.ui.PhotoSelection;
import com.quarivik.supercleaner.ui.ScanTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoCleanTest {
    /**
     * The camera folder under external storage; setUp only names it, and plant creates it.
     */
    private File camera;

    @Before
    public void setUp() {
        // These holders are static and outlive a test, so each is reset: no scan marked running,
        // no groups or selection, and the delete manager's stored key removed so its item count
        // starts from zero.
        PhotoStorage.use();
        PhotoScanner.scanning.set(false);
        ActionKeys.setGroups(new ArrayList<>());
        ActionKeys.selectedMetas.clear();
        JunkDeleteManager.preferences.remove(JunkDeleteManager.preferenceKey);
        // the storage permission's name is a hidden string, which decodes to ""
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        camera = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), "Camera");
    }

    /**
     * Creates the folder on every call, so a test can plant files straight away; the returned file
     * lets a test check later whether it still exists.
     */
    private File plant(String name, byte[] content) throws Exception {
        camera.mkdirs();
        File file = new File(camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * Same size with another fill value gives files that match in size but not in content.
     */
    private static byte[] bytes(int size, int value) {
        byte[] content = new byte[size];
        Arrays.fill(content, (byte) value);
        return content;
    }

    /**
     * Checks up to 500 times, 10 ms apart (about five seconds), running main-looper tasks between
     * checks so posted results land. The last idle and assert make a timeout fail here.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fails unless the next started intent targets the expected screen, then builds that screen
     * from the intent so it sees the intent's extras.
     */
    private static <T> T open(android.app.Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, next).setup().get();
    }

    /**
     * Clicks OK on the most recently shown dialog, since the delete buttons ask for confirmation
     * first.
     */
    private static void confirmDeleteDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();
    }

    /**
     * A recycler view binds no holders until it is measured and laid out; a fixed 1080 by 1920
     * size gives it room, so the holder at the position exists.
     */
    private static RecyclerView.ViewHolder layOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeFindsDuplicatesAndTheDuplicateScreenBinsTheCopy() throws Exception {
        // a and b match byte for byte, c matches their 100-byte size but not their content, and
        // the two empty files match each other; only a and b form a group.
        File a = plant("a.jpg", bytes(100, 1));
        File b = plant("b.jpg", bytes(100, 1));
        File sameSizeOtherContent = plant("c.jpg", bytes(100, 2));
        File empty = plant("empty.jpg", new byte[0]);
        File alsoEmpty = plant("also_empty.jpg", new byte[0]);

        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        TextView photoCount = home.findViewById(R.id.photo_amount_text_view);
        waitUntil(() -> home.hasScanned && "5".contentEquals(photoCount.getText()));
        assertEquals(1, ActionKeys.groups.size());
        assertEquals(2, ActionKeys.groups.get(0).items.size());
        // The duplicate size shown is 100 bytes, the size of one copy, formatted the same way the
        // screen formats it.
        assertEquals(FileSizeFormatter.INSTANCE.format(100L, true),
                ((TextView) home.findViewById(R.id.duplicate_photo_size_text_view)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.duplicate_preview_area).getVisibility());

        home.findViewById(R.id.duplicate_photo_area).performClick();
        DuplicatePhotosActivity duplicates = open(home, DuplicatePhotosActivity.class);
        // all but the copy to keep are selected at once
        assertEquals(1, ActionKeys.selectedMetas.size());
        duplicates.findViewById(R.id.flash_button).performClick();
        confirmDeleteDialog();

        waitUntil(() -> ActionKeys.groups.isEmpty());
        // Exactly one of a and b remains as the kept copy; the deleted one is the single item the
        // delete manager recorded.
        assertNotEquals(a.exists(), b.exists());
        assertTrue(sameSizeOtherContent.exists());
        assertTrue(empty.exists() && alsoEmpty.exists());
        assertEquals(1, JunkDeleteManager.INSTANCE.getItems().size());
        assertEquals(0, duplicates.adapter.getItemCount());
    }

    // Back on the home screen after duplicates were deleted, only the previews of those left show.
    @Test
    public void theHomePreviewsShowOnlyTheDuplicatesLeft() throws Exception {
        // Pairs of 10, 11 and 12 bytes with fill values 0, 1 and 2 make three duplicate groups.
        for (int i = 0; i < 3; i++) {
            plant("a" + i + ".jpg", bytes(10 + i, i));
            plant("b" + i + ".jpg", bytes(10 + i, i));
        }
        ActivityController<PhotoVideoCleanHomeActivity> controller =
                Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup();
        PhotoVideoCleanHomeActivity home = controller.get();
        waitUntil(() -> home.hasScanned && ActionKeys.groups.size() == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.duplicate_preview_more_text_view).getVisibility());

        // Only the first group is kept, and a stop, restart and resume makes the home screen show
        // its previews again from that shortened list.
        ActionKeys.setGroups(new ArrayList<>(ActionKeys.groups.subList(0, 1)));
        controller.pause().stop().restart().resume();
        // The one group left has two photos, so the second preview shows while the third, the
        // fourth and the "more" label and overlay are hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.duplicate_preview_image_2).getVisibility());
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.duplicate_preview_image_3).getVisibility());
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.duplicate_preview_image_4).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.duplicate_preview_more_text_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.duplicate_preview_more_foreground).getVisibility());
    }

    // A home screen made again (as on a rotation) while the scan the first one started still runs gets its results.
    @Test
    public void aHomeScreenMadeAgainDuringTheScanShowsItsResults() throws Exception {
        plant("a.jpg", bytes(100, 1));
        // The flag marks a scan as already running, like one started by an earlier home screen;
        // the task's callbacks do nothing.
        PhotoScanner.scanning.set(true);
        ScanTask running = new ScanTask(new PhotoScanner.ScanCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onComplete() {
            }
        });
        // The home screen is created while the flag is set, and the task runs on the test thread
        // only afterwards, so the home screen must pick up the results of a scan it did not start.
        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        running.run();
        waitUntil(() -> home.hasScanned);
    }

    @Test
    public void theDuplicateScreenSelectsByHandAndPreviewsTheGroups() throws Exception {
        plant("a.jpg", bytes(100, 1));
        plant("b.jpg", bytes(100, 1));
        plant("d.jpg", bytes(50, 9));
        plant("e.jpg", bytes(50, 9));
        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        waitUntil(() -> home.hasScanned && ActionKeys.groups.size() == 2);
        home.findViewById(R.id.duplicate_photo_area).performClick();
        DuplicatePhotosActivity duplicates = open(home, DuplicatePhotosActivity.class);
        // Two groups of two with one copy of each selected: 100 + 50 = 150 bytes.
        assertEquals(2, ActionKeys.selectedMetas.size());
        assertEquals(150L, ActionKeys.getTotalSize());

        // "select all" off: nothing is selected and the delete button stops
        duplicates.findViewById(R.id.bottom_filter_state_area).performClick();
        assertTrue(ActionKeys.selectedMetas.isEmpty());
        assertFalse(duplicates.flashButton.isClickable());

        // the check box of one photo selects it
        RecyclerView list = duplicates.findViewById(R.id.recycler_view);
        ((PhotoFlexibleItem.Holder) layOut(list, 1)).checkView.performClick();
        assertEquals(1, ActionKeys.selectedMetas.size());
        assertEquals("1", ((TextView) duplicates.findViewById(R.id.selected_count_text_view)).getText().toString());
        assertTrue(duplicates.flashButton.isClickable());

        // a click on a photo pages through the photos of all groups from that one
        ((PhotoFlexibleItem.Holder) layOut(list, 2)).itemView.performClick();
        open(duplicates, CompleteShowActivity.class);
        assertEquals(4, PhotoSelection.getCount());
        assertEquals(1, PhotoSelection.currentIndex);
    }

    @Test
    public void largePhotosAreListedPreviewedAndDeleted() throws Exception {
        // One file sits exactly at the large-size limit and one is a byte over; both are listed,
        // so the limit counts as large, while the 10-byte file is not listed.
        File big = plant("big.jpg", bytes((int) PhotoScanner.TOO_LARGE_SIZE, 3));
        File bigger = plant("bigger.jpg", bytes((int) PhotoScanner.TOO_LARGE_SIZE + 1, 4));
        plant("small.jpg", bytes(10, 5));

        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        waitUntil(() -> home.hasScanned && PhotoScanner.tooLargePhotos.size() == 2);
        home.findViewById(R.id.too_large_photo_area).performClick();
        ImagePreviewActivity preview = open(home, ImagePreviewActivity.class);
        assertEquals(2, preview.previewImages.size());

        // select the first photo of the grid (position 0 is its section's header) and delete it
        PhotoFlexibleItem.Holder cell = (PhotoFlexibleItem.Holder) layOut(preview.photoGrid, 1);
        String selectedPath = preview.previewImages.get(0).path;
        cell.checkView.performClick();
        // The selected size equals that one photo's size, and the bottom button turns positive.
        assertEquals(preview.previewImages.get(0).size, preview.photoGrid.getSelectedSize());
        assertTrue(preview.bottomButtonLayout.positive);
        preview.bottomButtonLayout.getFlashButton().performClick();
        confirmDeleteDialog();
        waitUntil(() -> !new File(selectedPath).exists());
        assertEquals(1, PhotoScanner.tooLargePhotos.size());
        // Two rows are left: the section header and the remaining photo.
        assertEquals(2, preview.photoGrid.adapter.getItemCount());

        // the photo left opens in the full-screen viewer, which deletes it and closes
        PhotoFlexibleItem.Holder left = (PhotoFlexibleItem.Holder) layOut(preview.photoGrid, 1);
        left.itemView.performClick();
        CompleteShowActivity viewer = open(preview, CompleteShowActivity.class);
        assertEquals(1, PhotoSelection.getCount());
        String shownPath = PhotoSelection.getCurrentPhoto().path;
        // Which photo was deleted first depends on the grid's order, so either one may be the one
        // left.
        assertTrue(shownPath.equals(big.getPath()) || shownPath.equals(bigger.getPath()));
        viewer.findViewById(R.id.bottom_button).performClick();
        confirmDeleteDialog();
        waitUntil(viewer::isFinishing);
        assertFalse(new File(shownPath).exists());
        assertTrue(PhotoScanner.tooLargePhotos.isEmpty());
        // Both deletions, from the grid and from the viewer, are recorded by the delete manager.
        assertEquals(2, JunkDeleteManager.INSTANCE.getItems().size());
    }
}
