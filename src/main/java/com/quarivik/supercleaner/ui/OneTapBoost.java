package com.quarivik.supercleaner.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Boosts without a screen: stops the background processes of the other installed apps. */
public final class OneTapBoost {

    public static final OneTapBoost INSTANCE = new OneTapBoost();

    private OneTapBoost() {
    }

    /** Stops the other user apps' background processes and records the boost; returns how many. */
    public int run() {
        Context context = AppContext.context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        int stopped = 0;
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(context.getPackageName())) {
                continue;
            }
            activityManager.killBackgroundProcesses(app.packageName);
            stopped++;
        }
        MmkvStore store = MmkvStore.Companion.get(ScanRecord.PREFS_NAME);
        store.putLong(ScanRecord.KEY_LAST_BOOST_TIME, System.currentTimeMillis());
        store.putInt(ScanRecord.KEY_LAST_PROCESS_COUNT, stopped);
        return stopped;
    }
}
