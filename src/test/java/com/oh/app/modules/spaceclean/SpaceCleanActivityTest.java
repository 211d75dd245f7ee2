package com.oh.app.modules.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.FileTypeInfo;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.FileTypeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SpaceCleanActivityTest {

    private static File plant(String folder, String name, int size) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static List<String> paths(List<FileTypeInfo> infos) {
        List<String> paths = new ArrayList<>();
        for (FileTypeInfo info : infos) {
            paths.add(info.typeName);
        }
        return paths;
    }

    @Test
    public void groupsTheStorageByKindThroughTheCleanService() throws Exception {
        File movie = plant("Movies", "trip.mp4", 4000);
        File photo = plant("DCIM", "IMG_1.jpg", 2000);
        File song = plant("Music", "song.mp3", 1000);
        File doc = plant("Documents", "notes.pdf", 500);
        Application app = RuntimeEnvironment.getApplication();
        // the storage permission's name is hidden: grant it as the app asks for it
        Shadows.shadowOf(app).grantPermissions("");
        // the activity binds the app's own clean service
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class),
                Robolectric.setupService(CleanService.class).onBind(new Intent(app, CleanService.class)));

        SpaceCleanActivity activity = Robolectric.buildActivity(SpaceCleanActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.pendingTaskCount > 0; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        // the app list gives up after 30 s at most
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);

        assertEquals(0, activity.pendingTaskCount);
        assertFalse(activity.pictureCategory.scanning);
        assertFalse(activity.audioCategory.loading);
        assertEquals(List.of(movie.getPath()), paths(activity.videoCategory.fileTypes));
        assertEquals(List.of(photo.getPath()), paths(activity.pictureCategory.fileTypes));
        assertEquals(List.of(song.getPath()), paths(activity.audioCategory.files));
        assertEquals(List.of(doc.getPath()), paths(activity.documentCategory.files));
        assertEquals(7500L, activity.scannedSize);
        assertEquals(4, FileTypeCache.collected.size());
        assertTrue(activity.sizeLabel.getText().length() > 0);
    }
}
