/*
 * Records first-launch, version and install-time facts about the app in an MMKV-backed Preferences
 * store and caches them in static fields. initOnce runs initTracking at most once, using
 * double-checked locking on the volatile initialized flag. initTracking reads the current
 * versionName, marks the first launch when the store lacks that key, and keeps the first stored
 * version and install time, writing each only when it is absent.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class AppInstallTracker {

    public static final String KEY_STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FIRST_LAUNCH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_INSTALL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Version recorded by the first run that found an empty stored value; later runs with a newer
     * version do not overwrite it.
     */
    public static String savedVersion = null;
    /**
     * Milliseconds since the epoch from the first run, or 0 until initTracking has run.
     */
    public static Long installTime = 0L;
    /**
     * Current versionName from the package manager, or the decoded fallback when the lookup
     * throws.
     */
    public static String versionName = null;

    public static void initTracking() {
        Context context = AppContext.context;
        Preferences prefs = Preferences.Factory.getStore(KEY_STORE_NAME);
        // Stays false when MMKV is missing or contains throws, so those cases are treated as a
        // first launch.
        boolean hasFirstLaunchKey = false;
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        try {
            MMKV mmkv = prefs.mmkv;
            if (mmkv != null) {
                hasFirstLaunchKey = mmkv.contains(KEY_FIRST_LAUNCH);
            }
        } catch (Throwable e) {
        }

        // The key is written before the callbacks are registered, so later runs skip this branch.
        if (!hasFirstLaunchKey) {
            prefs.putBoolean(KEY_FIRST_LAUNCH, true);

            final Application application = AppContext.application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Counts only activities created after registration; the callbacks do nothing
                // else.
                public int aliveActivityCount = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    aliveActivityCount++;
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    aliveActivityCount--;
                    // Example: one activity created and then destroyed takes the count from 1 to 0
                    // and removes these callbacks.
                    if (aliveActivityCount == 0) {
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }
            });
        }

        // A missing key reads as the empty default, so a missing value and an empty stored value
        // are both replaced by the current versionName.
        savedVersion = prefs.getString(KEY_VERSION, "");
        if (TextUtils.isEmpty(savedVersion)) {
            savedVersion = versionName;
            prefs.putString(KEY_VERSION, savedVersion);
        }

        installTime = prefs.getLong(KEY_INSTALL_TIME, 0);
        // Zero means no install time was stored yet; the current time becomes the install time and
        // is persisted.
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            prefs.putLong(KEY_INSTALL_TIME, installTime);
        }
    }

    /**
     * Volatile so the unlocked first check in initOnce sees the write made inside the lock.
     */
    public static volatile boolean initialized = false;

    public static void initOnce() {
        if (initialized) return;
        synchronized (AppInstallTracker.class) {
            // The second check inside the lock stops a thread that waited on the lock from running
            // initTracking again; the flag is set before the call, so an exception from
            // initTracking still leaves it set.
            if (initialized) return;
            initialized = true;
            initTracking();
        }
    }
}
