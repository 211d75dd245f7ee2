/*
 * Stores two timestamps, a first time and a last time, as longs in one private SharedPreferences
 * file named by PREFS_NAME. Callers go through the INSTANCE singleton. The static appContext must
 * be set before either save method is called, because both get the preferences through
 * getAppContext. That method fails when the context is null.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public static final PrefsManager INSTANCE = new PrefsManager();
    public static final String PREFS_NAME =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public static final String KEY_LAST_TIME =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public static final String KEY_FIRST_TIME =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    /**
     * This field is static and written from outside. It is read on every save and is not
     * synchronized.
     */
    public static Context appContext;

    public final void saveFirstTime(long firstTime) {
        // The file is reopened by name on each call. Android caches SharedPreferences per name, so
        // this returns the same instance.
        SharedPreferences prefs = getAppContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_FIRST_TIME, firstTime);
        // apply updates the in-memory values at once and writes them to disk in the background. A
        // caller never sees a write failure.
        editor.apply();
    }

    public final void saveLastTime(long lastTime) {
        SharedPreferences prefs = getAppContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_TIME, lastTime);
        editor.apply();
    }

    public final Context getAppContext() {
        Context context = appContext;
        // When appContext is null, throwNpe is called. The throw that follows ends the method even
        // if throwNpe returns.
        if (appContext == null) {
            Preconditions.throwNpe(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            throw null;
        }
        return context;
    }
}
