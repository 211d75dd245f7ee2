/*
 * Finds and caches the name of the current process. A non-empty cached name is returned at once.
 * Otherwise Android P and later ask Application.getProcessName, and an older system or an empty
 * answer falls back to searching the running app processes for this pid.
 */
package com.quarivik.supercleaner.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

/**
 * Name of the process this code runs in.
 */
public final class ProcessUtils {
    public static String processName;

    public static String currentProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && AppContext.context != null) {
            ActivityManager manager = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                // The loop does not stop at a match. With no AppContext.context or no matching
                // pid, name stays null.
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // The result is stored even when it is null or empty, and TextUtils.isEmpty treats both as
        // unset, so the lookup runs again on the next call.
        processName = name;
        return name;
    }
}
