/*
 * Static wrappers over ContextCompat for permission, colour and drawable look-ups; checkPermission
 * is the same call as checkSelfPermission.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Permission, colour and drawable look-ups that work the same on every Android version. */
public final class PermissionUtils {

    /**
     * No instances: every member is static.
     */
    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorRes) {
        // Resolved through the context's theme on versions that support themed colours.
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * ContextCompat.getDrawable may return null, so callers need to check the result.
     */
    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
