package com.quarivik.supercleaner.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * The running apps that a boost can stop: installed user apps that are not in the stopped state,
 * with the memory their processes hold, and the stopping itself.
 */
public final class CleanableItemRegistry {
    private CleanableItemRegistry() {
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Scans for the apps that can be stopped now. */
    public static ArrayList<CleanableItem> getAll() {
        ArrayList<CleanableItem> items = new ArrayList<>();
        for (ApplicationInfo info : AppIconLoader2.INSTANCE.loadInstalledApps()) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                continue;
            }
            // apps on the boost ignore list (boost settings) are left alone
            if (IgnoreListManager.ignoreList.contains(info.packageName)) {
                continue;
            }
            CleanableItem item = new CleanableItem(info.packageName, 0L);
            if (refresh(item)) {
                items.add(item);
            }
        }
        return items;
    }

    public static List<CleanableItem> getItems() {
        return getAll();
    }

    /** Updates the memory the app's running processes hold; false when none of its processes runs. */
    public static boolean refresh(CleanableItem item) {
        ActivityManager am = activityManager();
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        boolean running = false;
        long total = 0L;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (pkg.equals(item.packageName)) {
                    running = true;
                    Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{process.pid});
                    if (info != null && info.length > 0 && info[0] != null) {
                        total += info[0].getTotalPss() * 1024L;
                    }
                    break;
                }
            }
        }
        item.size = total;
        return running;
    }

    /** Stops the app's background processes. */
    public static void clean(CleanableItem item) {
        ActivityManager am = activityManager();
        if (am != null) {
            am.killBackgroundProcesses(item.packageName);
        }
        item.size = 0L;
    }
}
