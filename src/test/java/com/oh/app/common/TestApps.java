/*
 * Plants fake packages in Robolectric's shadow package manager and fake running processes in the
 * shadow activity manager. Code that queries launchable apps or running processes then sees
 * exactly the chosen set. install and setRunning are independent, and each acts on the current
 * test application's services.
 */
package com.oh.app.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** For tests: plants installed launchable apps, and running processes. */
public final class TestApps {

    /** Installs a launchable user app; returns its application info. */
    public static ApplicationInfo install(String packageName) {
        // A minimal package whose application info carries the same package name, because callers
        // read the name from the returned ApplicationInfo.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // A package alone is not launchable: an activity named package + ".Main" with a
        // MAIN/LAUNCHER filter is what makes it show up in launcher-intent queries.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        return info.applicationInfo;
    }

    /** Lists the apps, one process each, as the running processes. */
    public static void setRunning(String... packageNames) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String packageName : packageNames) {
            // Pids count up from 4242 by list position, so the first app gets 4242 and the second
            // 4243, and each process lists only its own package.
            processes.add(new ActivityManager.RunningAppProcessInfo(packageName, 4242 + processes.size(), new String[]{packageName}));
        }
        // setProcesses replaces the whole process list, so each call describes every running
        // process rather than adding to the earlier ones.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(processes);
    }
}
