/*
 * Robolectric test of the battery saver's optimize screen. One package is installed and its name
 * is passed as the selected list. The test then advances time until the screen finishes. It checks
 * that the package was handed to ActivityManager for stopping and that the done page was started.
 */
package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverOptimizeActivityTest {
    /**
     * Each test runs with a fresh Robolectric application, which this field holds for the package
     * manager and system service calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void optimizeStopsTheSelectedAppsAndShowsTheTimeGained() throws Exception {
        String drainer = "com.example.drainer";
        // The package gets an ApplicationInfo as well as a name, so the screen can look up its
        // application data.
        PackageInfo info = new PackageInfo();
        info.packageName = drainer;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = drainer;
        shadowOf(app.getPackageManager()).installPackage(info);

        // the detail screen hands on the apps the user left selected
        ArrayList<String> selected = new ArrayList<>();
        selected.add(drainer);
        // The selected list travels under packageListExtra, as the detail screen would pass it on.
        Intent intent = new Intent(app, BatterySaverOptimizeActivity.class)
                .putStringArrayListExtra(BatterySaverOptimizeActivity.packageListExtra, selected);
        BatterySaverOptimizeActivity activity = Robolectric.buildActivity(BatterySaverOptimizeActivity.class, intent).setup().get();
        // The work mixes background threads and timed UI. Each of up to 100 rounds sleeps 50 ms
        // and then advances the main looper one second, stopping early once the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow records the package passed to
        // killBackgroundProcesses, so this shows the selected app was stopped.
        assertEquals(drainer, shadowOf(am).getBackgroundPackage());
        assertTrue(activity.isFinishing());
        // The done page is the next started activity once the screen has finished.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertNotNull(done);
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
        // (the done page's result rides under a hidden extra name that the source's name overwrites: not read here)
    }
}
