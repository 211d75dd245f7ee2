/*
 * Reports whether the running app is flagged debuggable, asking the package manager only on the
 * first call.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;

public class DebugChecker {

    /**
     * Null until the first isDebuggable call; after that it holds the answer, and false after a
     * failed lookup, so the lookup is never retried.
     */
    public static Boolean debuggableCache;

    public static boolean isDebuggable() {
        if (debuggableCache != null) {
            return debuggableCache.booleanValue();
        }
        try {
            ApplicationInfo applicationInfo;
            applicationInfo = AppContext.context.getPackageManager().getApplicationInfo(AppContext.context.getPackageName(), 0);
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            debuggableCache = (applicationInfo.flags & 2) != 0;
        } catch (Throwable th) {
            debuggableCache = false;
        }
        return debuggableCache.booleanValue();
    }
}
