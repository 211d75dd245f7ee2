package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quarivik.supercleaner.ui.BatterySaverHeaderItem;
import com.quarivik.supercleaner.ui.ChildItem;

import com.quarivik.supercleaner.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Until OptApplication compiles, the app runs on its base class, which keeps the application reachable.
@Config(application = AppContext.class)
public class BatterySaverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void plantLaunchableApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    private Intent runUntilNextActivity(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void scanThenListTheAppsThatUseTheBattery() throws Exception {
        plantLaunchableApp("com.example.drainer");

        Robolectric.buildActivity(BatterySaverScanActivity.class).setup();
        Intent next = runUntilNextActivity(10);
        assertNotNull(next);
        assertEquals(BatterySaverDetailActivity.class.getName(), next.getComponent().getClassName());

        BatterySaverDetailActivity detail = Robolectric.buildActivity(BatterySaverDetailActivity.class, next).setup().get();
        List<String> listed = new ArrayList<>();
        for (BatterySaverHeaderItem section : detail.sections) {
            for (ChildItem child : section.children) {
                listed.add(child.name);
            }
        }
        assertTrue(listed.contains("com.example.drainer"));
    }

    @Test
    public void optimizeStopsTheSelectedAppsAndShowsTheResult() throws Exception {
        plantLaunchableApp("com.example.drainer");
        ArrayList<String> selected = new ArrayList<>();
        selected.add("com.example.drainer");
        Intent intent = new Intent(app, BatterySaverOptimizeActivity.class)
                .putStringArrayListExtra(BatterySaverOptimizeActivity.packageListExtra, selected);

        Robolectric.buildActivity(BatterySaverOptimizeActivity.class, intent).setup();
        Intent next = runUntilNextActivity(10);

        assertNotNull(next);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.drainer", shadowOf(am).getBackgroundPackage());
    }
}
