package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.quarivik.supercleaner.cn.JunkCleanListener;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.JunkScanListener;
import com.quarivik.supercleaner.ui.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// OptApplication does not compile yet; AppContext is the base it extends.
public class JunkCleanAutoCleanActivityTest {

    private static AppJunkInfo plant(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        AppJunkInfo info = new AppJunkInfo();
        info.setPackageName("com.example.junky");
        info.setFilePath(file.getPath());
        info.setFileName(file.getName());
        info.totalBytes = size;
        return info;
    }

    @Test
    public void cleansTheJunkOfTheLastScanAndReportsItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class),
                Robolectric.setupService(CleanService.class).onBind(new Intent(app, CleanService.class)));
        AppJunkInfo appJunk = plant("com.example.junky/log/trace.log", 700);
        AppJunkInfo adJunk = plant("adcache/banner.dat", 300);
        File kept = new File(plant("Documents/keep.txt", 5).filePath);
        // A scan hands its findings to the junk lists: app junk, then ad junk; the last to end saves the total.
        JunkCleanManager.appStorageList.clear();
        JunkCleanManager.junkInfoList.clear();
        JunkCleanManager.cacheJunkList.clear();
        JunkCleanManager.systemJunkList.clear();
        JunkCleanManager.pendingCount.set(2);
        JunkCleanManager.pendingBytes.set(0L);
        new JunkCleanListener().onSuccess(appJunk);
        new JunkCleanListener().onFailure();
        new JunkScanListener().onSuccess(adJunk);
        new JunkScanListener().onFailure();
        assertEquals(1000L, MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.junkSizeKey, 0L));

        JunkCleanAutoCleanActivity activity = Robolectric.buildActivity(JunkCleanAutoCleanActivity.class).setup().get();
        for (int i = 0; i < 100 && new File(adJunk.filePath).exists(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(new File(appJunk.filePath).exists());
        assertFalse(new File(adJunk.filePath).exists());
        assertTrue(kept.exists());
        assertEquals(1000L, MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.cleanedSizeKey, 0L));
        assertEquals(0L, MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.junkSizeKey, -1L));
        // The done page follows; its extras sit under hidden keys, so the size it is handed is not read here.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
    }
}
