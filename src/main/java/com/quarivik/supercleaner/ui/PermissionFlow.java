/*
 * Opens the overlay permission setting for this package, then polls on the main thread until the
 * permission is seen or the checks run out. If the setting cannot be opened, no polling starts and
 * the callback never runs.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Sends the user to the "display over other apps" setting and runs the callback once it is granted
 * (checked every second for a minute).
 */
public final class PermissionFlow {
    public static final PermissionFlow INSTANCE = new PermissionFlow();
    public static final long CHECK_INTERVAL = 1000L;
    public static final int MAX_CHECKS = 60;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void start(Activity activity, Runnable onGranted) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return;
        }
        check(onGranted, 0);
    }

    /**
     * Count 0 checks at once on the caller's thread; each miss posts the next check with count
     * plus one a second later, up to count 60 (61 checks in all), after which a missing grant ends
     * silently.
     */
    public final void check(Runnable onGranted, int count) {
        if (PermissionChecker2.hasOverlayPermission()) {
            onGranted.run();
        } else if (count < MAX_CHECKS) {
            handler.postDelayed(() -> check(onGranted, count + 1), CHECK_INTERVAL);
        }
    }
}
