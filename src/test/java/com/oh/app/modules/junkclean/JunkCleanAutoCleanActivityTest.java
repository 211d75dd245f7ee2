package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.quarivik.supercleaner.cn.JunkCleanListener;
import com.quarivik.supercleaner.ui.AppJunkCleaner;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.FeatureNavigator;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.JunkScanListener;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.UnitValue;

import org.junit.Before;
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
public class JunkCleanAutoCleanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static File plant(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static long store(String key) {
        return MmkvStore.factory.get(CleanStatKeys.storeName).getLong(key, -1L);
    }

    @Before
    public void setUp() {
        for (String name : new String[]{"com.example.chat", "com.example.game"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The clean service runs in this process: binding hands out its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class),
                Robolectric.setupService(CleanService.class).onBind(new Intent(app, CleanService.class)));
        // The storage permission (its name is a hidden string).
        shadowOf(app).grantPermissions("");
        UnitValue.set(null);
    }

    // Opens the junk clean as its entrance does once no scan is running, and waits for the clean's deletions.
    private Activity openAndClean(Activity from, File last) throws InterruptedException {
        FeatureNavigator.INSTANCE.openJunkClean(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(JunkCleanAutoCleanActivity.class.getName(), open.getComponent().getClassName());
        Activity clean = Robolectric.buildActivity(JunkCleanAutoCleanActivity.class, open).setup().get();
        for (int i = 0; i < 100 && last.exists(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return clean;
    }

    @Test
    public void cleansWhatTheScanFoundAndRecordsItsSize() throws Exception {
        File chat = plant("Android/data/com.example.chat/cache/thumbs.tmp", 700);
        File game = plant("Android/data/com.example.game/cache/run.log", 300);
        File gone = plant("Android/data/com.example.removed/cache/old.dat", 2000);
        File kept = plant("Download/notes.log", 5);
        File keptData = plant("Android/data/com.example.chat/files/save.dat", 50);

        // Granting the storage permission on the junk screen starts the scan, as the app does.
        JunkCleanAutoRemoveActivity starter = Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class).setup().get();
        // The scan's start reads the memory service, whose name is a hidden string; it answers under that name
        // only while the scan starts.
        shadowOf(app).setSystemService("", app.getSystemService(ActivityManager.class));
        starter.onRequestPermissionsResult(0, new String[]{""}, new int[]{0});
        shadowOf(app).setSystemService("", null);
        // The app cache scan works on the clean service's threads; the scans under hidden tags end on timeouts.
        for (int i = 0; i < 3000 && !JunkCleanManager.notifiedDone; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 120 && JunkCleanManager.pendingCount.get() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(3000L, store(CleanStatKeys.junkSizeKey));

        Activity clean = openAndClean(starter, gone);

        assertFalse(chat.exists());
        assertFalse(game.exists());
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertTrue(keptData.exists());
        assertEquals(3000L, store(CleanStatKeys.cleanedSizeKey));
        assertEquals(0L, store(CleanStatKeys.junkSizeKey));
        // The done page follows; its extras sit under hidden keys, so the size it is handed is not read here.
        Intent done = shadowOf(clean).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
    }

    // The app junk and ad junk scans run JunkScanner2 under hidden tags (AppJunkCleaner.FIRST_TEXT, FOURTH_TEXT)
    // on a hidden config asset, so they find nothing here; this starts right behind that block: each scan's
    // listener gets an item as JunkScanner2 builds it (fileSize the size, totalBytes the last-modified time).
    @Test
    public void cleansTheJunkFileScansReportAndRecordsTheirSize() throws Exception {
        File appJunk = plant("tencent/com.example.chat/log/trace.log", 700);
        File adJunk = plant("adcache/banner.dat", 300);
        JunkCleanManager.pendingCount.set(2);
        JunkCleanManager.pendingBytes.set(0L);
        JunkCleanManager.cacheJunkList.clear();
        JunkCleanManager.systemJunkList.clear();
        AppJunkCleaner.CleanListener[] listeners = {new JunkCleanListener(), new JunkScanListener()};
        File[] files = {appJunk, adJunk};
        for (int i = 0; i < 2; i++) {
            AppJunkInfo info = new AppJunkInfo();
            info.setPackageName("com.example.chat");
            info.setFilePath(files[i].getPath());
            info.fileSize = files[i].length();
            info.totalBytes = files[i].lastModified();
            listeners[i].onSuccess(info);
            listeners[i].onFailure();
        }
        assertEquals(1000L, store(CleanStatKeys.junkSizeKey));
        // the junk screen, opened on today's results, lists them at their size
        shadowOf(app).grantPermissions("");
        assertEquals(1000L, Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class).setup().get().totalSize);

        openAndClean(Robolectric.buildActivity(Activity.class).setup().get(), adJunk);

        assertFalse(appJunk.exists());
        assertFalse(adJunk.exists());
        assertEquals(1000L, store(CleanStatKeys.cleanedSizeKey));
    }
}
