/*
 * Moves planted DCIM files into the recycle bin through JunkDeleteManager, then opens
 * RecycleBinActivity on the bin's saved list. It checks what the screen shows, what a delete of
 * checked items erases and what it leaves. The bin's contents live in a preference entry that a
 * @Before step removes, so each test starts from an empty bin. Files are binned first and the
 * screen is built afterwards, since it lists what is binned when it is set up.
 */
package com.oh.app.modules.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;
import com.quarivik.supercleaner.ui.ItemGroup;
import com.quarivik.supercleaner.ui.JunkDeleteManager;
import com.quarivik.supercleaner.ui.RecycleBinItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {

    @Before
    public void emptyTheBin() {
        // Drops the saved bin list so items binned by an earlier test don't appear.
        JunkDeleteManager.preferences.remove(JunkDeleteManager.preferenceKey);
    }

    private static File plant(String name, int size) throws Exception {
        // The public DCIM folder under the test's external storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void listsWhatTheCleanersBinnedAndErasesIt() throws Exception {
        File photo = plant("IMG_1.jpg", 2048);
        JunkDeleteManager.INSTANCE.delete(new ArrayList<>(Collections.singletonList(photo.getPath())));
        // The file leaves its original place while the bin keeps its own copy at
        // binned.get(0).path; the item's info.name keeps the original path.
        assertFalse(photo.exists());
        List<RecycleBinItemInfo> binned = JunkDeleteManager.INSTANCE.getItems();
        assertEquals(1, binned.size());

        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        assertEquals(1, activity.groups.size());
        RecycleBinItem item = activity.groups.get(0).items.get(0);
        assertEquals(photo.getPath(), item.data.info.name);
        assertEquals(2048L, item.size);

        // Setting the field stands in for a tap, and the delete button then erases the checked
        // item.
        item.checked = true;
        activity.findViewById(R.id.delete_button).performClick();
        // Erasing removes the bin's copy of the file as well as its saved entry.
        assertFalse(new File(binned.get(0).path).exists());
        assertTrue(JunkDeleteManager.INSTANCE.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void anEmptyBinSaysSoAndUncheckedFilesStay() throws Exception {
        RecycleBinActivity empty = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        // With nothing binned, the empty text shows and the bottom container is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.bottom_container).getVisibility());

        File a = plant("a.jpg", 10);
        File b = plant("b.jpg", 20);
        JunkDeleteManager.INSTANCE.delete(new ArrayList<>(List.of(a.getPath(), b.getPath())));
        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        List<RecycleBinItem> items = activity.groups.get(0).items;
        assertEquals(2, items.size());
        items.get(0).checked = true;
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals(1, JunkDeleteManager.INSTANCE.getItems().size());
        assertEquals(1, activity.groups.get(0).items.size());
        // One file of 10 and one of 20 bytes were binned; a remaining total of 20 shows the
        // checked first item was the 10-byte a.jpg.
        assertEquals(20L, activity.groups.get(0).totalSize);
    }

    @Test
    public void afterSelectAllTheGroupsBoxUnselectsItsFiles() throws Exception {
        File a = plant("c.jpg", 10);
        File b = plant("d.jpg", 20);
        JunkDeleteManager.INSTANCE.delete(new ArrayList<>(List.of(a.getPath(), b.getPath())));
        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        // The select-all view checks every item in the group.
        activity.findViewById(R.id.check_state_view).performClick();
        assertTrue(activity.groups.get(0).items.get(1).checked);

        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Lays the list out at 1080 × 1920 so the group's header row at adapter position 0 gets a
        // view holder to click.
        list.layout(0, 0, 1080, 1920);
        ((ItemGroup.Holder) list.findViewHolderForAdapterPosition(0)).checkView.performClick();
        activity.findViewById(R.id.delete_button).performClick();
        // Clicking the group's box after select-all unchecked both files, so the delete erases
        // nothing and both stay binned.
        assertEquals(2, JunkDeleteManager.INSTANCE.getItems().size());
    }
}
