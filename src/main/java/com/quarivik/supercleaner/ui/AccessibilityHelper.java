package com.quarivik.supercleaner.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/** Helpers of the permission-acquiring flow: its handler, the usage-access check, the app's name. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** A handler on the given looper, or on the main looper when none is given. */
    public static Handler createHandlerForLooper(Looper looper) {
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Whether the user has allowed this app to read the usage of other apps. */
    public static boolean hasAppOpPermission() {
        Context context = AppContext.context;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** The name of this app as the launcher shows it. */
    public static String getAppLabel() {
        Context context = AppContext.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
