package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/** Intents to the settings screen where the user lets this app put shortcuts on the home screen. */
public final class LauncherIntentFactory {
    public static final LauncherIntentFactory INSTANCE = new LauncherIntentFactory();
    public static final String deviceBrand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);

    private LauncherIntentFactory() {
    }

    /** The app's own details page in the system settings. */
    public Intent getDefaultIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
