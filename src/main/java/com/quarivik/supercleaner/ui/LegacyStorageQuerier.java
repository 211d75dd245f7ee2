package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oh.clean.data.AppStorageInfo;

import java.io.File;

/**
 * Storage of an app on systems before Android 8, which have no storage statistics service:
 * the size of its installed package files (its data and cache can't be read from here).
 */
public final class LegacyStorageQuerier implements AppStorageQuerier {
    public final PackageManager packageManager;

    public LegacyStorageQuerier(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public boolean hasPackage(String packageName) {
        return false;
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        ApplicationInfo app;
        try {
            app = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        AppStorageInfo info = new AppStorageInfo();
        info.setPackageName(packageName);
        info.setAppName(AppLabelLoader.instance.getAppLabel(packageName));
        info.totalSize = app.sourceDir == null ? 0L : FileSizeUtils.sizeOf(new File(app.sourceDir));
        return info;
    }
}
