/*
 * The constructor starts loadColors on a single worker thread. The worker lists every package with
 * a launcher activity. For each package not yet in AppColorCache.colorCache, it computes the
 * colour with getColor2 and tells the listener. pause and resume gate the loop through lock before
 * each package. shutdown sets stopped, wakes a waiting worker and interrupts the thread.
 */
package com.quarivik.supercleaner.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Works out, on its own thread, the lock-page background colour of each launchable app (AppColorCache caches it), so
 * that a lock page shows at once. It waits while a lock page is up (pause/resume) and stops on shutdown.
 */
public final class LockWorker {

    /**
     * Called on the worker thread, once for each package whose colour was computed in this run.
     */
    public interface LoadListener {
        void onLoaded(String packageName);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LoadListener listener;
    private final Object lock = new Object();
    /**
     * Guarded by lock and checked only between packages, so a colour that is already being
     * computed finishes first.
     */
    private boolean paused;
    /**
     * Volatile so the worker sees it after leaving the wait without holding lock.
     */
    private volatile boolean stopped;

    public LockWorker(LoadListener listener) {
        this.listener = listener;
        // Work begins as soon as the object is built; there is no separate start call.
        executor.execute(this::loadColors);
    }

    public final void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public final void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    public final void shutdown() {
        // Set before resume so the woken worker leaves its wait loop and returns; shutdownNow then
        // interrupts the thread.
        stopped = true;
        resume();
        executor.shutdownNow();
    }

    private void loadColors() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A LinkedHashSet handles an app with several launcher activities once, in the order the
        // package manager lists them.
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : AppContext.context.getPackageManager().queryIntentActivities(launcher, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        for (String packageName : packages) {
            synchronized (lock) {
                // Waits in a loop so a spurious wakeup does not end the pause; it leaves only on
                // resume or stop.
                while (paused && !stopped) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt, such as the one from shutdownNow, ends the run.
                        return;
                    }
                }
            }
            if (stopped) {
                return;
            }
            if (!AppColorCache.colorCache.containsKey(packageName)) {
                AppColorCache.instance.getColor2(packageName);
                listener.onLoaded(packageName);
            }
        }
    }
}
