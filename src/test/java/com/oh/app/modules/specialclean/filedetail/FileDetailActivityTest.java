/*
 * Tests FileDetailActivity on voice files handed over through JunkCleaner's static list. The
 * screen groups them into sections by age, deletes the checked ones with its bottom button and
 * records what it removed in JunkCleaner.removedJunkInfos for the home screen. Files are planted
 * under chat/voice and passed in with sort type 2 before the activity is set up. An @After step
 * clears both static lists so no hand-off leaks into the next test.
 */
package com.oh.app.modules.specialclean.filedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.JunkCleaner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {

    @After
    public void clearHandOff() {
        JunkCleaner.junks.clear();
        JunkCleaner.removedJunkInfos.clear();
    }

    // A chat app's voice file as the special clean scan reports it.
    private static AppJunkInfo plant(String name, int size, long ageMillis) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "chat/voice");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        AppJunkInfo info = new AppJunkInfo();
        info.setFilePath(file.getPath());
        // fileSize holds the byte size, and totalBytes the last-change time in milliseconds (now
        // minus the given age).
        info.fileSize = size;
        info.totalBytes = System.currentTimeMillis() - ageMillis;
        return info;
    }

    private static FileDetailActivity open(List<AppJunkInfo> junk) {
        // the home screen's audio section hands its files over this way
        JunkCleaner.INSTANCE.setJunkInfos(junk);
        Intent intent = new Intent(AppContext.context, FileDetailActivity.class);
        intent.putExtra(FileDetailActivity.EXTRA_SORT_TYPE, 2);
        return Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheFilesByAgeAndDeletesTheSelectedOnes() throws Exception {
        AppJunkInfo recent = plant("a.amr", 100, 60_000L);
        // 40L keeps the product a long: 40 × 24 × 3600 × 1000 = 3,456,000,000 ms, above the int
        // maximum of 2,147,483,647.
        AppJunkInfo old = plant("b.amr", 400, 40L * 24 * 3600 * 1000);
        List<AppJunkInfo> junk = new ArrayList<>(List.of(recent, old));
        FileDetailActivity activity = open(junk);

        // voice messages are listed oldest first, in one section per age
        assertEquals(2, activity.sections.size());
        assertEquals(400L, activity.sections.get(0).totalSize);
        assertEquals(100L, activity.sections.get(1).totalSize);

        // The old file's row gets checkState 0, which marks it for the delete; onChanged lets the
        // screen take in the change before the button is pressed.
        activity.sections.get(0).items.get(0).checkState = 0;
        activity.onChanged();
        activity.bottomButtonLayout.getFlashButton().performClick();

        File oldFile = new File(old.filePath);
        // Polls up to 100 times at 20 ms, about two seconds, for the file to disappear, stopping
        // once it has.
        for (int i = 0; i < 100 && oldFile.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(oldFile.exists());
        assertTrue(new File(recent.filePath).exists());
        // The emptied section stays in place with a total of 0, and only a rebuilt screen drops
        // it.
        assertTrue(activity.sections.get(0).items.isEmpty());
        assertEquals(0L, activity.sections.get(0).totalSize);
        // the home screen takes the deleted file off its sizes when it resumes
        assertEquals(List.of(old), JunkCleaner.removedJunkInfos);
    }

    @Test
    public void aRecreatedScreenListsTheFilesNotDeleted() throws Exception {
        AppJunkInfo recent = plant("a.amr", 100, 60_000L);
        AppJunkInfo old = plant("b.amr", 400, 40L * 24 * 3600 * 1000);
        JunkCleaner.INSTANCE.setJunkInfos(new ArrayList<>(List.of(recent, old)));
        Intent intent = new Intent(AppContext.context, FileDetailActivity.class);
        intent.putExtra(FileDetailActivity.EXTRA_SORT_TYPE, 2);
        ActivityController<FileDetailActivity> controller = Robolectric.buildActivity(FileDetailActivity.class, intent).setup();
        controller.get().sections.get(0).items.get(0).checkState = 0;
        controller.get().onChanged();
        controller.get().bottomButtonLayout.getFlashButton().performClick();

        // as on a rotation
        controller.recreate();
        FileDetailActivity activity = controller.get();
        // Rebuilt from a hand-off list that no longer holds the deleted file, the screen keeps
        // only the 100-byte section.
        assertEquals(1, activity.sections.size());
        assertEquals(100L, activity.sections.get(0).totalSize);
    }

    @Test
    public void withNothingHandedOverItShowsTheEmptyPage() {
        // An empty hand-off list shows the empty label and hides the list.
        FileDetailActivity activity = open(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_label).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
