/*
 * Caches, per package name, the application info, label and icon of every installed app that has a
 * launch intent, apart from this app. ensureLoaded fills the three static maps on first use and
 * then counts loadLatch down to zero, so the full load runs once. The bulk getters call it and
 * return copies, so callers can't change the cache. Single-package label and icon lookups read the
 * cache first, then ask the package manager and cache what they find. Loading and these lookups
 * are synchronized on the one instance, so they don't interleave.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Cache of the installed apps that the user can launch (not this app): their application info,
 * labels and icons. It loads on first use; loadLatch reaches zero once it has loaded.
 */
public final class AppIconLoader2 {
    public static final AppIconLoader2 INSTANCE = new AppIconLoader2();
    public static final AppIconLoader2 instance = INSTANCE;

    /**
     * Starts at one and drops to zero when the first full load ends; other threads can await it to
     * wait for that load.
     */
    public static final CountDownLatch loadLatch = new CountDownLatch(1);
    public static final HashMap<String, ApplicationInfo> appCache = new HashMap<>();
    public static final HashMap<String, Drawable> icons = new HashMap<>();
    public static final HashMap<String, String> labels = new HashMap<>();

    private AppIconLoader2() {
    }

    private static Context context() {
        return AppContext.context;
    }

    /** Loads the launchable apps once; later calls return at once. */
    public synchronized void ensureLoaded() {
        // The full load is not repeated, so apps installed afterwards appear only through the
        // single-package lookups.
        if (loadLatch.getCount() == 0L) {
            return;
        }
        // Without an application context, loadInstalledApps returns an empty list and the latch
        // still counts down, so the maps stay empty for the bulk getters.
        for (ApplicationInfo info : loadInstalledApps()) {
            appCache.put(info.packageName, info);
            labels.put(info.packageName, getAppLabel(info));
            // A null icon is not stored, so icons can hold fewer packages than appCache.
            Drawable icon = loadIconOf(info);
            if (icon != null) {
                icons.put(info.packageName, icon);
            }
        }
        loadLatch.countDown();
    }

    /** Queries the package manager for the launchable apps, other than this one. */
    public List<ApplicationInfo> loadInstalledApps() {
        List<ApplicationInfo> result = new ArrayList<>();
        Context context = context();
        if (context == null) {
            return result;
        }
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // This app itself is left out.
            if (info.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Packages with no launch intent are skipped.
            if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                result.add(info);
            }
        }
        return result;
    }

    public boolean isLoaded() {
        return loadLatch.getCount() == 0L;
    }

    /** The icons of the launchable apps, loading them when not loaded yet. */
    public Collection<Drawable> collectIcons() {
        ensureLoaded();
        // A copy taken after loading, so later changes to the cache don't reach the caller.
        return new ArrayList<>(icons.values());
    }

    public HashMap<String, Drawable> getIcons() {
        ensureLoaded();
        return new HashMap<>(icons);
    }

    public HashMap<String, Drawable> loadIcons() {
        return getIcons();
    }

    public HashMap<String, String> getLabels() {
        ensureLoaded();
        return new HashMap<>(labels);
    }

    public HashMap<String, ApplicationInfo> getEntries() {
        ensureLoaded();
        return new HashMap<>(appCache);
    }

    public HashMap<String, ApplicationInfo> getLoadedPackages() {
        return getEntries();
    }

    public List<String> getPackages() {
        ensureLoaded();
        return new ArrayList<>(appCache.keySet());
    }

    public List<String> getPackageNames() {
        return getPackages();
    }

    public List<String> getInstalledPackages() {
        return getPackages();
    }

    public List<String> getLockablePackages() {
        return getPackages();
    }

    /** The application info of an installed package, or null. */
    public ApplicationInfo getAppInfo(String packageName) {
        // The cache is tried first; info found through the package manager is returned but not
        // added to appCache.
        ApplicationInfo cached = appCache.get(packageName);
        if (cached != null) {
            return cached;
        }
        Context context = context();
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives null instead of an exception.
            return null;
        }
    }

    public String getAppLabel(ApplicationInfo info) {
        Context context = context();
        if (info == null || context == null) {
            return null;
        }
        // loadLabel returns the package name when the app has no label of its own.
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }

    /** The label of an installed package, or null when it is not installed. */
    public synchronized String getAppLabel(String packageName) {
        String label = labels.get(packageName);
        if (label != null) {
            return label;
        }
        label = getAppLabel(getAppInfo(packageName));
        // Only labels that were found are cached, so each call for a missing package asks the
        // package manager again.
        if (label != null) {
            labels.put(packageName, label);
        }
        return label;
    }

    public String getLabel(String packageName) {
        return getAppLabel(packageName);
    }

    private Drawable loadIconOf(ApplicationInfo info) {
        Context context = context();
        if (info == null || context == null) {
            return null;
        }
        return info.loadIcon(context.getPackageManager());
    }

    /** The icon of an installed package, or null when it is not installed. */
    public synchronized Drawable loadIcon(String packageName) {
        Drawable icon = icons.get(packageName);
        if (icon != null) {
            return icon;
        }
        icon = loadIconOf(getAppInfo(packageName));
        // As with labels, only icons that were found are cached.
        if (icon != null) {
            icons.put(packageName, icon);
        }
        return icon;
    }

    public Drawable getIcon(String packageName) {
        return loadIcon(packageName);
    }

    public Drawable getAppIcon(String packageName) {
        return loadIcon(packageName);
    }
}
