package com.oh.app.modules.phoneboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.IgnoreListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PhoneBoostScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a launchable user app with a running process. */
    private void plantRunningApps(String... names) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int pid = 4000;
        for (String name : names) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            pm.installPackage(info);
            ComponentName main = new ComponentName(name, name + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);
            processes.add(new ActivityManager.RunningAppProcessInfo(name, pid++, new String[]{name}));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    @Test
    public void boostLeavesOutIgnoredAppsAndShowsTheMemoryFreed() throws Exception {
        plantRunningApps("com.example.video", "com.example.keepme");
        IgnoreListManager.ignoreList.clear();
        IgnoreListManager.ignoreList.add("com.example.keepme");

        List<String> listed = new ArrayList<>();
        for (CleanableItem item : CleanableItemRegistry.getItems()) {
            listed.add(item.packageName);
        }
        assertEquals(List.of("com.example.video"), listed);

        PhoneBoostScanActivity activity = Robolectric.buildActivity(PhoneBoostScanActivity.class).setup().get();
        assertTrue(Integer.parseInt(((android.widget.TextView) activity.findViewById(R.id.number_label)).getText().toString()) > 0);
        // the icons are gathered in the background, then the rocket flies
        BackgroundExecutor.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        Intent done = shadowOf(activity).getNextStartedActivity();
        assertNotNull(done);
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
        DonePageUtils.DoneParam param = done.getParcelableExtra(DonePageUtils.paramExtraKey);
        assertEquals(activity.getString(R.string.phone_boost_title), param.title);
        assertTrue(param.size > 0);
        assertTrue(activity.isFinishing());
        IgnoreListManager.ignoreList.clear();
    }
}
