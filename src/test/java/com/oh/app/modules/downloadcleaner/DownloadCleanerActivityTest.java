/*
 * Checks the download cleaner's delete flow and its button state. plant writes zero-filled files
 * of a given size under external storage, and itemFor wraps the scanner's result for one file the
 * way the screen does. The tests put these items straight into the activity's downloadItems. The
 * first presses delete and confirms, then checks which files remain and that the done page opens.
 * The second checks that the delete button turns positive only after an item is selected.
 */
package com.oh.app.modules.downloadcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.view.BottomButtonLayout;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.DownloadItem;
import com.quarivik.supercleaner.ui.FileScanner;
import com.quarivik.supercleaner.ui.ScannedFile;
import com.quarivik.supercleaner.ui.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadCleanerActivityTest {

    /**
     * Creates the parent folders first, so paths with folders such as Download/movie can be
     * written.
     */
    private static File plant(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    // The scanner's own classification of a planted file, wrapped as the screen wraps it.
    private static DownloadItem itemFor(File file) {
        ArrayList<ScannedFile> scanned = new ArrayList<>();
        // classifyFile appends its result to the given list; get(0) below assumes it added at
        // least one entry for a regular file.
        FileScanner.INSTANCE.classifyFile(file, scanned);
        // The callback does nothing and returns Unit.INSTANCE, so selection changes made in the
        // test trigger no screen updates.
        return new DownloadItem(scanned.get(0), item -> Unit.INSTANCE);
    }

    @Test
    public void deletingSelectedDownloadsRemovesOnlyThemAndOpensTheDonePage() throws IOException {
        // The selected file is 300 bytes and the kept one 50 bytes, so the two files differ in
        // size as well as name.
        File selected = plant("Download/movie", 300);
        File kept = plant("Download/notes", 50);
        DownloadCleanerActivity activity = Robolectric.buildActivity(DownloadCleanerActivity.class).setup().get();
        DownloadItem selectedItem = itemFor(selected);
        selectedItem.selected = true;
        activity.downloadItems = new ArrayList<>(List.of(selectedItem, itemFor(kept)));

        // The scan's folders and its filter are hidden strings; the list it would fill is filled here.
        ((BottomButtonLayout) activity.findViewById(R.id.delete_button_layout)).getFlashButton().performClick();
        // Delete asks for confirmation first, and only the dialog's OK button removes the files.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        assertFalse(selected.exists());
        // The unselected file is still on disk, so only selected items are deleted.
        assertTrue(kept.exists());
        // The done page follows; its extras sit under hidden keys, so the size it is handed is not read here.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void deleteButtonTurnsPositiveOnlyWhenSomethingIsSelected() throws IOException {
        DownloadCleanerActivity activity = Robolectric.buildActivity(DownloadCleanerActivity.class).setup().get();
        DownloadItem item = itemFor(plant("Download/archive", 20));
        activity.downloadItems = new ArrayList<>(List.of(item));
        BottomButtonLayout button = activity.findViewById(R.id.delete_button_layout);

        // The static update is called by hand, because setting the selected flag directly does not
        // refresh the button.
        DownloadCleanerActivity.updateDeleteButton(activity);
        assertFalse(button.positive);

        item.selected = true;
        DownloadCleanerActivity.updateDeleteButton(activity);
        assertTrue(button.positive);
    }
}
