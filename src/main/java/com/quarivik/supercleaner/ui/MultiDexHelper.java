package com.quarivik.supercleaner.ui;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the multidex installer: every supported Android version (API 21+) loads all dex files of
 * the APK itself, so there is nothing to extract; it only records that the install step ran.
 */
public final class MultiDexHelper {
    public static boolean installed;

    public static void install(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                               String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        installed = true;
    }
}
