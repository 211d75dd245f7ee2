package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rules of the app lock and switches of optional features. The switches are read from the
 * "feature_flags" preferences (the remote configuration would write them), on by default.
 */
public final class FeatureFlags {
    private static final String PREFS = "feature_flags";

    private FeatureFlags() {
    }

    private static Context context() {
        return AppContext.context;
    }

    private static boolean flag(String key) {
        SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, true);
    }

    public static boolean isHistoryEnabled() {
        return flag("history");
    }

    public static boolean isSearchEnabled() {
        return flag("search");
    }

    public static boolean isFeatureEnabled() {
        return flag("lock_new_apps");
    }

    /** The lock screen uses its compact layout in landscape. */
    public static boolean isCompactLayout() {
        return context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Apps never locked: this app and the home screen. */
    public static boolean isExempt(String packageName) {
        if (packageName == null || packageName.equals(context().getPackageName())) {
            return true;
        }
        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_HOME);
        ResolveInfo info = context().getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && packageName.equals(info.activityInfo.packageName);
    }

    /** System apps, which are locked only on their main screen. */
    public static boolean isProtected(String packageName) {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the screen (activity class name) is the app's launch screen. */
    public static boolean isAllowed(String packageName, String className) {
        android.content.Intent launch = context().getPackageManager().getLaunchIntentForPackage(packageName);
        return className != null && launch != null && launch.getComponent() != null
                && className.equals(launch.getComponent().getClassName());
    }

    /** The apps recommended for locking (social, photo and video apps), with their descriptions. */
    public static Map<String, String> getAppDescriptions() {
        Map<String, String> result = new LinkedHashMap<>();
        PackageManager pm = context().getPackageManager();
        for (ApplicationInfo info : AppIconLoader2.INSTANCE.loadInstalledApps()) {
            int category = info.category;
            if (category == ApplicationInfo.CATEGORY_SOCIAL || category == ApplicationInfo.CATEGORY_IMAGE
                    || category == ApplicationInfo.CATEGORY_VIDEO) {
                CharSequence description = info.loadDescription(pm);
                result.put(info.packageName, description == null ? "" : description.toString());
            }
        }
        return result;
    }

    /** The mean colour of the opaque pixels of the bitmap, or 0 when it has none. */
    public static int getDominantColor(Bitmap bitmap) {
        long red = 0;
        long green = 0;
        long blue = 0;
        long count = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.min(width, height) / 32);
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return 0;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    public static void recordAction(Object source) {
        Log.d("FeatureFlags", "action from " + source);
    }
}
