/*
 * Decides, each time the foreground app changes, whether AppColorCache should show a lock for it
 * or clear one. start registers screenReceiver, subscribes topAppListener to TaskMonitor, begins
 * polling every 100 ms and sets running; stop reverses these steps and wipes the unlock state. All
 * state is static and shared: the lock mode, the packages unlocked for now, one-shot pending and
 * prefix unlocks, and the settings store holding stored unlocks and per-package counters. Screen
 * events from ScreenMonitor start or stop the watch through the main-thread wrappers, and
 * LockRequestListener passes packages back into addToWhitelist.
 */
package com.quarivik.supercleaner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLockManager {

    /**
     * Set by start from a system service and nulled by stop; while it is null, isInCall returns
     * true.
     */
    public static TelephonyManager telephonyManager;
    /**
     * Set to 5 by start. In mode 1 the toast shows only while a package's counter is below it: a
     * counter of 4 shows the toast and stores 5, while a counter of 5 shows none and stores 6.
     */
    public static int maxWrongAttempts;
    public static final AppLockManager instance = new AppLockManager();
    /**
     * While true, a screen-on event unlocks a fixed package for 6 s; setScreenOffDelayed(true)
     * sets it and posts a reset 250 s later.
     */
    public static final AtomicBoolean screenOffDelayed = new AtomicBoolean();
    /**
     * Makes start and stop each run their body once per transition; refreshState and isRunning
     * read it too.
     */
    public static final AtomicBoolean running = new AtomicBoolean();
    /**
     * Lets registerScreenListener register the screen listener once; it becomes true only after a
     * successful registration.
     */
    public static final AtomicBoolean registered = new AtomicBoolean();
    /**
     * Packages topAppListener skips until they are removed; adds and removes synchronize on
     * instance, and stop and resetState clear it.
     */
    public static final HashSet<String> unlockedPackages = new HashSet<>();
    /**
     * Rebuilt by start with a single package and cleared by stop; its packages are skipped only
     * while isInCall returns true.
     */
    public static final ArrayList<String> whitelist = new ArrayList<>();
    /**
     * In mode 2 one string key holds the single unlocked package. In mode 1 another key holds a
     * delimiter-joined list of packages, and each listed package name is also an int key counting
     * its entries.
     */
    public static MmkvStore settings = MmkvStore.factory.obtain(StringCipher.decrypt(new byte[]{}, new byte[]{}));
    /**
     * One-shot skip: the first foreground event for this exact package clears it and skips the
     * lock.
     */
    public static String pendingPackage = "";
    /**
     * One-shot prefix skip, matched case-sensitively against the lowercased package name, so it
     * only matches if it is lowercase itself: "com.example" matches "com.Example.App".
     */
    public static String tempUnlockPackage = "";
    /**
     * Replaced on start by HistoryStore.getSavedLevel(); 1 selects the stored list and counters, 2
     * the single stored package, and any other value skips both branches.
     */
    public static int lockMode = 2;
    /**
     * Main-looper handler used to move start and stop onto the main thread and to run the delayed
     * resets.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs a fixed chain of checks on each foreground change: name mapping, empty name, mode,
     * history, overlay, pending, prefix, unlocked set, call whitelist, then label lookup. Each
     * skip path calls clearLock for the package before returning, and only the last step calls
     * setLockInfo.
     */
    public static final TaskMonitor.TopAppCallback topAppListener = new TaskMonitor.TopAppCallback() {

        @Override
        public void onTopAppChanged(String packageName, String className) {
            // Exempt packages, and protected ones whose class FeatureFlags.isAllowed accepts,
            // continue under a fixed replacement name; a protected package whose class is refused
            // returns without calling clearLock.
            if (FeatureFlags.isExempt(packageName)) {
                packageName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (FeatureFlags.isProtected(packageName)) {
                if (!FeatureFlags.isAllowed(packageName, className)) {
                    return;
                }
                packageName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            }
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            // An empty name cannot be locked, so only the lock is cleared.
            if (packageName.length() == 0) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            int mode = lockMode;
            if (mode != 1) {
                // Mode 2: while the stored single package stays in front it is left unlocked; any
                // other foreground app erases the stored one, so returning to it later locks it
                // again.
                if (mode == 2) {
                    if (TextUtils.equals(settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), ""), packageName)) {
                        AppColorCache.instance.clearLock(packageName);
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        return;
                    }
                    settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                }
            } else {
                // Mode 1: getString may return null here, so null is treated as an empty list
                // before splitting on the stored delimiter.
                String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                if (StringUtils.split$default(lockedPackages == null ? "" : lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6).contains(packageName)) {
                    // A listed package is never locked; each entry bumps its counter, and the hint
                    // toast shows only for the first maxWrongAttempts entries after addToWhitelist
                    // reset the counter to 0.
                    int wrongAttempts = settings.getInt(packageName, 0);
                    if (wrongAttempts < maxWrongAttempts) {
                        Toast shanyanToast = new Toast(AppContext.context);
                        shanyanToast.setView(View.inflate(AppContext.context, R.layout.toast_hint_lock_after_screen_off, null));
                        shanyanToast.setDuration(Toast.LENGTH_LONG);
                        shanyanToast.show();
                    }
                    settings.putInt(packageName, wrongAttempts + 1);
                    AppColorCache.instance.clearLock(packageName);
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
            }
            // Packages without a HistoryStore entry are never locked.
            if (!HistoryStore.hasHistoryEntry(packageName)) {
                AppColorCache.instance.clearLock(packageName);
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                return;
            }
            // One fixed package is skipped only while the overlay permission is granted.
            if (TextUtils.equals(packageName, StringCipher.decrypt(new byte[]{}, new byte[]{})) && PermissionChecker2.hasOverlayPermission()) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            // Consumed on first match, so the next time this package comes to the front it goes
            // through the full check again.
            if (TextUtils.equals(packageName, pendingPackage)) {
                pendingPackage = "";
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            // Also consumed on first match, whatever package matched.
            if (tempUnlockPackage.length() > 0) {
                String lowerCase = packageName.toLowerCase();
                if (StringUtils.startsWith$default(lowerCase, tempUnlockPackage, false, 2)) {
                    tempUnlockPackage = "";
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    AppColorCache.instance.clearLock(packageName);
                    return;
                }
            }
            if (unlockedPackages.contains(packageName)) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            // During a call, or when no TelephonyManager is set, the whitelisted package is let
            // through unlocked.
            if (instance.isInCall() && whitelist.contains(packageName)) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            String appLabel;
            // Two fixed packages get fixed labels; all others need ApplicationInfo from
            // AppIconLoader2, and a package it cannot resolve is not locked.
            if (TextUtils.equals(packageName, StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                appLabel = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (TextUtils.equals(packageName, StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                appLabel = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else {
                ApplicationInfo appInfo = AppIconLoader2.instance.getAppInfo(packageName);
                if (appInfo == null) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    AppColorCache.instance.clearLock(packageName);
                    return;
                }
                appLabel = AppIconLoader2.instance.getAppLabel(appInfo);
            }
            // An empty label means nothing can be shown on the lock, so the package is treated as
            // not lockable.
            if (appLabel == null || appLabel.length() == 0) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.clearLock(packageName);
                return;
            }
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            AppColorCache.instance.setLockInfo(appLabel, packageName);
        }
    };
    /**
     * Handles the three actions start registers: the first is ignored, the second may lock the
     * current top app directly, and the third clears the stored unlocks for the current mode.
     * Unlike topAppListener, no path here calls clearLock.
     */
    public static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction() == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                return;
            }
            // Re-checks the package TaskMonitor reports as on top, with only the history,
            // call-whitelist and label checks; the mode, pending, prefix and unlockedPackages
            // checks do not apply here.
            if (TextUtils.equals(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                String topPackage = TaskMonitor.instance.getTopPackage();
                if (TextUtils.isEmpty(topPackage)) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
                if (!HistoryStore.hasHistoryEntry(topPackage)) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
                if (instance.isInCall() && whitelist.contains(topPackage)) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
                ApplicationInfo appInfo = AppIconLoader2.instance.getAppInfo(topPackage);
                if (appInfo == null) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
                String appLabel = AppIconLoader2.instance.getAppLabel(appInfo);
                if (appLabel == null || appLabel.length() == 0) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    return;
                }
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppColorCache.instance.setLockInfo(appLabel, topPackage);
                return;
            }
            // Mode 2 clears the single stored package; mode 1 removes each listed package's
            // counter and then empties the list; other modes change nothing.
            if (TextUtils.equals(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                int mode = lockMode;
                if (mode != 1) {
                    if (mode != 2) {
                        return;
                    }
                    settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                    return;
                }
                String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                List<String> parts = StringUtils.split$default(lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
                // drop the per-package attempt counters of every locked package
                for (String next : new ArrayList<>(parts)) {
                    settings.remove(next);
                }
                // The list is emptied only after its names have been used to remove the counters,
                // since those names are the counter keys.
                settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
            }
        }
    };
    /**
     * Screen on starts the watch, sets a flag in a separate store, may unlock a fixed package for
     * 6 s, and brings MainActivity to the front; screen off stops the watch.
     */
    public static final ScreenMonitor.ScreenCallback screenListener = new ScreenMonitor.ScreenCallback() {

        @Override
        public void onScreenStateChanged(boolean screenOn) {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            if (screenOn) {
                instance.startOnMainThread();
                // The flag write is done while holding the HistoryStore class monitor.
                synchronized (HistoryStore.class) {
                    MmkvStore.factory.getOrCreate(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                            .putBoolean(StringCipher.decrypt(new byte[]{}, new byte[]{}), true);
                }
                if (screenOffDelayed.get()) {
                    instance.addUnlockedPackage(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    // The delayed call removes the same package that was just added, so the unlock
                    // lasts about 6000 ms.
                    handler.postDelayed(() -> clearUnlockPackage(), 6000L);
                }
                Intent intent = new Intent(AppContext.context, MainActivity.class);
                AnimUtils.putSourceExtra(intent, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // NEW_TASK is required when starting an activity from a non-activity context;
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of its task
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                AppContext.context.startActivity(intent);
                return;
            }
            instance.stopOnMainThread();
        }


        // Runs from the 6 s post in onScreenStateChanged and removes the package added there.
        public static void clearUnlockPackage() {
            instance.removeUnlockedPackage(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Returns early unless running. Otherwise it stops polling under the same class-name tag start
     * used, detaches the listener and receiver, shuts down and drops the AppColorCache worker, and
     * clears the colour cache, unlockedPackages and the stored unlock keys and counters.
     */
    public final void stop() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (!running.get()) {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        running.set(false);
        HistoryStore.setAutoRefresh(false);
        whitelist.clear();
        telephonyManager = null;
        TaskMonitor monitor = TaskMonitor.instance;
        String name = getClass().getName();
        // The tag must match the one passed to startPolling in start; both come from this class's
        // name.
        monitor.stopPolling(name);
        TaskMonitor.listeners.remove(topAppListener);
        AppContext.context.unregisterReceiver(screenReceiver);
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        LockWorker worker = AppColorCache.worker;
        if (worker != null) {
            worker.shutdown();
            Objects.requireNonNull(worker.executor);
            AppColorCache.worker = null;
        }
        AppColorCache.colorCache.clear();
        unlockedPackages.clear();
        // The single-package key is removed; then the listed counters are removed before the list
        // key itself, because the list supplies the counter keys.
        settings.remove(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        List<String> parts = StringUtils.split$default(lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
        for (String next : new ArrayList<>(parts)) {
            settings.remove(next);
        }
        settings.remove(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Static target of the 250 s delayed post in setScreenOffDelayed.
     */
    public static void resetScreenOffDelayed() {
        screenOffDelayed.set(false);
    }

    /**
     * Static form of start so handler.post can take it as a method reference from
     * startOnMainThread.
     */
    public static void startFromHandler() {
        instance.start();
    }

    /**
     * Static form of stop, posted by stopOnMainThread.
     */
    public static void stopFromHandler() {
        instance.stop();
    }

    /**
     * Synchronized on instance, like removeUnlockedPackage and resetState.
     */
    public final synchronized void addUnlockedPackage(String packageName) {
        unlockedPackages.add(packageName);
    }

    // true unless the phone reports an idle call state
    public final boolean isInCall() {
        TelephonyManager manager = telephonyManager;
        // A manager set by start reports 0 only when idle; with no manager set, this counts as in
        // a call.
        return !(manager != null && manager.getCallState() == 0);
    }

    /**
     * topAppListener compares this value case-sensitively against the lowercased package name, so
     * it must be lowercase to match.
     */
    public final void setTempUnlockPackage(String packageName) {
        tempUnlockPackage = packageName;
    }

    /**
     * The next foreground event for exactly this name skips the lock once.
     */
    public final void setPendingPackage(String packageName) {
        pendingPackage = packageName;
    }

    /**
     * Returns at once if already running. Otherwise it records the first start time once, loads
     * the mode, sets the attempt limit to 5 and rebuilds the whitelist, then sets up AppColorCache
     * before registering the receiver, listener and polling. If the system service is missing it
     * throws NullPointerException after running has already been set.
     */
    public final void start() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (running.get()) {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        running.set(true);
        HistoryStore.setAutoRefresh(true);
        // A saved time of 0 counts as never recorded, so only the first start stores the current
        // time.
        if (HistoryStore.getSavedTime() == 0L) {
            HistoryStore.setSavedTime(System.currentTimeMillis());
        }
        lockMode = HistoryStore.getSavedLevel();
        maxWrongAttempts = 5;
        whitelist.clear();
        whitelist.add(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        Object systemService = AppContext.getContext().getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (systemService != null) {
            telephonyManager = (TelephonyManager) systemService;
            // The cache is initialised and given its LockRequestListener before any event source
            // is registered.
            AppColorCache.instance.init();
            AppColorCache.instance.setListener(new LockRequestListener());
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            AppContext.getContext().registerReceiver(screenReceiver, filter);
            TaskMonitor.instance.register(topAppListener);
            TaskMonitor monitor = TaskMonitor.instance;
            String name = instance.getClass().getName();
            // Polls the top app every 100 ms; the class-name tag is what stop uses to end this
            // polling.
            monitor.startPolling(100L, name);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        throw new NullPointerException(StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * From another thread start is only posted, so it has not run yet when this method returns.
     */
    public final void startOnMainThread() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (AnimUtils.isMainThread()) {
            start();
        } else {
            handler.post(AppLockManager::startFromHandler);
        }
    }

    /**
     * Sets the mode in memory only; it clears the single stored package, each listed counter and
     * the list. A later start replaces lockMode with HistoryStore.getSavedLevel().
     */
    public final void setLockMode(int mode) {
        lockMode = mode;
        settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        List<String> parts = StringUtils.split$default(lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
        for (String next : new ArrayList<>(parts)) {
            settings.remove(next);
        }
        settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Like startOnMainThread: off the main thread, stop runs later on the handler.
     */
    public final void stopOnMainThread() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (AnimUtils.isMainThread()) {
            stop();
        } else {
            handler.post(AppLockManager::stopFromHandler);
        }
    }

    public final boolean isRunning() {
        return running.get();
    }

    public final synchronized void removeUnlockedPackage(String packageName) {
        unlockedPackages.remove(packageName);
    }

    /**
     * Each true call posts its own reset, so the first of several overlapping resets clears the
     * flag 250 s after the earliest call.
     */
    public final void setScreenOffDelayed(boolean delayed) {
        if (delayed) {
            screenOffDelayed.set(true);
            handler.postDelayed(() -> resetScreenOffDelayed(), 250000L);
            return;
        }
        screenOffDelayed.set(false);
    }

    /**
     * Registers at most once, and only when PermissionChecker2.isAppOpsDenied() returns true;
     * otherwise registered stays false and a later call tries again.
     */
    public final void registerScreenListener() {
        if (registered.get()) {
            return;
        }
        if (PermissionChecker2.isAppOpsDenied()) {
            ScreenMonitor.instance.register(screenListener, handler);
            registered.set(true);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Mode 2 stores the package as the single unlocked one, replacing any earlier package. Mode 1
     * appends it to the list if absent and resets its counter to 0; a package already listed keeps
     * its counter. Other modes change nothing.
     */
    public final void addToWhitelist(String packageName) {
        int mode = lockMode;
        if (mode != 1) {
            if (mode == 2) {
                settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), packageName);
                return;
            }
            return;
        }
        String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        List<String> parts = StringUtils.split$default(lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
        ArrayList<String> packages = new ArrayList<>(parts);
        if (!packages.contains(packageName)) {
            packages.add(packageName);
            String key = StringCipher.decrypt(new byte[]{}, new byte[]{});
            // Joined with the same delimiter the readers split on, so the list "a" plus "b" reads
            // back as [a, b].
            String joined = TextUtils.join(StringCipher.decrypt(new byte[]{}, new byte[]{}), packages);
            settings.putString(key, joined);
            settings.putInt(packageName, 0);
        }
    }

    // Locks the package again at once: takes it off the packages unlocked until the screen goes off or it is left
    public final void removeFromWhitelist(String packageName) {
        // Mode 2 clears the stored package only when it is this one; every other mode, not only 1,
        // takes the list path.
        if (lockMode == 2) {
            if (TextUtils.equals(settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), ""), packageName)) {
                settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
            }
            return;
        }
        String lockedPackages = settings.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        ArrayList<String> parts = new ArrayList<>(StringUtils.split$default(lockedPackages, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6));
        // The list is rewritten and the counter removed only if the package was listed.
        if (parts.remove(packageName)) {
            settings.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), TextUtils.join(StringCipher.decrypt(new byte[]{}, new byte[]{}), parts));
            settings.remove(packageName);
        }
    }

    // Reads the lock mode again and restarts the watch with it
    public final void refreshState() {
        // Does nothing when stopped; otherwise stop clears the unlock state and start reloads the
        // mode and whitelist.
        if (running.get()) {
            stop();
            start();
        }
    }

    // Forgets every package unlocked for now
    public final synchronized void resetState() {
        // Also drops the one-shot pending and prefix unlocks.
        unlockedPackages.clear();
        pendingPackage = "";
        tempUnlockPackage = "";
    }

    static {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        // Runs at class initialisation, after the static fields above, so instance and handler
        // already exist. With a pending retry and at least one history entry it registers the
        // screen listener; if app ops is denied it only turns off auto-refresh, otherwise it
        // starts the watch.
        if (HistoryStore.isRetryPending() && HistoryStore.getHistorySize() >= 1) {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            instance.registerScreenListener();
            if (PermissionChecker2.isAppOpsDenied()) {
                HistoryStore.setAutoRefresh(false);
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else {
                instance.startOnMainThread();
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }
}
