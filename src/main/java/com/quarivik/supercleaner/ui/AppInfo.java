package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, read from the package manager once {@link #init()} ran.
 */
public final class AppInfo {
    public static String versionName = "";

    private AppInfo() {
    }

    public static void init() {
        Context context = AppContext.context;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionName = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }
}
