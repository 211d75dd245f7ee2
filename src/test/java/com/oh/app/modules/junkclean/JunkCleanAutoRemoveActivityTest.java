package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.clean.CleanService;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.FeatureNavigator;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.JunkSubGroupItem;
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
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanAutoRemoveActivityTest {
    private static final String PACKAGE = "com.example.junky";

    private File cacheDir;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        // An app's cache folder on external storage, where the system junk scan looks.
        cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + PACKAGE + "/cache");
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "thumbs.tmp"))) {
            out.write(new byte[3000]);
        }
        // The clean service runs in this process: binding hands out its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class),
                Robolectric.setupService(CleanService.class).onBind(new Intent(app, CleanService.class)));
        // The storage permission (its name is a hidden string).
        shadowOf(app).grantPermissions("");
        // A fresh process: the clean service is bound on first use.
        UnitValue.set(null);
    }

    // Granting the storage permission starts the junk scan; while it runs, the junk clean entrance opens the
    // screen in its scanning state, and the screen lists what the scan found once it ends.
    private static JunkCleanAutoRemoveActivity scanAndOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JunkCleanAutoRemoveActivity starter = Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class).setup().get();
        // The scan's start reads the memory service, whose name is a hidden string; it answers under that name
        // only while the scan starts (other services are asked for under the same empty name later).
        shadowOf(app).setSystemService("", app.getSystemService(ActivityManager.class));
        starter.onRequestPermissionsResult(0, new String[]{""}, new int[]{0});
        shadowOf(app).setSystemService("", null);
        assertTrue(JunkCleanManager.pendingCount.get() > 0);
        FeatureNavigator.INSTANCE.openJunkClean(starter);
        Intent open = shadowOf(starter).getNextStartedActivity();
        JunkCleanAutoRemoveActivity activity = Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class, open).setup().get();
        assertTrue(activity.scanning);
        // The system junk scan works on the clean service's threads; the scans that get no answer end on their
        // timeouts once the clock moves on.
        for (int i = 0; i < 3000 && !JunkCleanManager.notifiedDone; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 120 && JunkCleanManager.pendingCount.get() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The scan's end hands the scan view the step that lists the results, run when its endless animation
        // winds down; Robolectric plays an endless animation only twice, so that end is run here.
        assertNotNull(activity.scanPoleView.endListener);
        ScanPoleView.notifyEndListener(activity.scanPoleView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void scanShowsPlantedCacheAndDeleteRemovesItAndReportsTheSize() throws Exception {
        JunkCleanAutoRemoveActivity activity = scanAndOpen();

        assertEquals(0, JunkCleanManager.pendingCount.get());
        assertFalse(activity.scanning);
        JunkSubGroupItem found = null;
        for (JunkSubGroupItem group : activity.appJunkItem.children) {
            if (PACKAGE.equals(group.packageName)) {
                found = group;
            }
        }
        assertNotNull(found);
        assertEquals(3000L, found.getTotalSize());
        assertTrue(activity.totalSize >= 3000L);
        assertEquals(activity.totalSize, activity.systemCacheItem.getSelectedSize()
                + activity.appJunkItem.getSelectedSize() + activity.uninstallJunkItem.getSelectedSize()
                + activity.adJunkItem.getSelectedSize());

        long selected = activity.appJunkItem.getSelectedSize();
        activity.bottomButtonLayout.getFlashButton().performClick();
        for (int i = 0; i < 100 && cacheDir.exists(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(cacheDir.exists());
        assertEquals(selected, MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.cleanedSizeKey, 0L));
        // The done page follows; its extras sit under hidden keys, so the size it is handed is not read here.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void unselectingAnAppKeepsItsCacheAndCleansNothing() throws Exception {
        JunkCleanAutoRemoveActivity activity = scanAndOpen();
        assertFalse(activity.appJunkItem.children.isEmpty());
        for (JunkSubGroupItem group : activity.appJunkItem.children) {
            group.setSelected(false);
        }
        activity.onSelectionChanged();
        assertEquals(0L, activity.appJunkItem.getSelectedSize());
        assertFalse(activity.bottomButtonLayout.positive);

        activity.cleanSelectedJunk();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(cacheDir.exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCleansPermissionAnswerCleansAndDoesNotScanAgain() throws Exception {
        JunkCleanAutoRemoveActivity activity = scanAndOpen();
        // the clean asks with request code 1 (its request names the permission in a hidden string array)
        activity.onRequestPermissionsResult(1, new String[]{""}, new int[]{0});
        for (int i = 0; i < 100 && cacheDir.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(cacheDir.exists());
        assertFalse(activity.scanning);
    }

    // After the scan, the scan view's end step runs once, when the last pole it sent out has faded.
    @Test
    public void theScanViewEndsOnceAfterItsLastPoleFades() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScanPoleView view = new ScanPoleView(screen, null);
        screen.setContentView(view);
        // the view starts its animation before any scan and stops it at once, as no pole is out yet
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger ends = new AtomicInteger();
        view.endListener = ends::incrementAndGet;
        view.emitting = false;
        ScanPoleView.Pole last = view.poles.get(1);
        last.alive = true;
        last.life = 0.5f;
        for (int frame = 0; frame < 30 && ends.get() == 0; frame++) {
            ScanPoleView.updatePoles(view, view.animator);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(last.alive ? 0 : 1, ends.get());
        }
        assertEquals(1, ends.get());
    }
}
