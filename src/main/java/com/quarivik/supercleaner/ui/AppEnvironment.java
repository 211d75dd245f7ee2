package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;

/**
 * Facts about the running build of the app.
 */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    /** Whether the app was built debuggable (android:debuggable). */
    public static boolean isDebuggable() {
        return (AppContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
