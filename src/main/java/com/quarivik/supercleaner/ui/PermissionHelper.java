/*
 * Reports whether the app holds one runtime permission, comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the call assistant.
 */
public final class PermissionHelper {
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
