package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

/**
 * The permissions the notification organizer needs and its guide: the primary one is access to
 * the notifications of other apps, the secondary one is leave to post this app's own notification.
 */
public final class FeatureGuide {
    private static final String GUIDE_ACTIVITY = "com.oh.app.modules.notificationorganizer.activity.OrganizerGuideActivity";

    private FeatureGuide() {
    }

    public static boolean hasPrimaryPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean hasSecondaryPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isGuideCompleted(Context context) {
        return hasPrimaryPermission(context) && hasSecondaryPermission(context);
    }

    /** Whether the organizer can work (its permissions are granted). */
    public static boolean isEnabled() {
        return isGuideCompleted(AppContext.context);
    }

    public static boolean isShown() {
        return isEnabled();
    }

    /** Whether the guide still has to be shown. */
    public static boolean shouldShow(Context context) {
        return !isGuideCompleted(context);
    }

    /** Opens the organizer's guide screen. */
    public static void show(Context context) {
        Intent intent = new Intent().setClassName(context, GUIDE_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A notification of the package was kept: the organizer's bar shows the new count. */
    public static void onPackageRemoved(String packageName) {
        BlockedNotificationBar.INSTANCE.updateNotificationState(false);
    }
}
