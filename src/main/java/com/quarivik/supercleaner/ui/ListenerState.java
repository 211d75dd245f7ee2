/*
 * Checks through NotificationManagerCompat whether the user has given this app notification
 * access, and asks the system to bind the organizer's listener service again. Both methods use the
 * app-wide AppContext.context.
 */
package com.quarivik.supercleaner.ui;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;

/**
 * Whether the notification organizer's listener is enabled, and asking the system to bind it again.
 */
public final class ListenerState {

    /**
     * Looks for this app's package among the enabled listener packages, so it checks the package
     * rather than a particular service.
     */
    public static boolean isListenerEnabled() {
        return NotificationManagerCompat.getEnabledListenerPackages(AppContext.context)
                .contains(AppContext.context.getPackageName());
    }

    public static void requestRebind() {
        // requestRebind exists from Android 7 (API 24); on older systems the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(
                    new ComponentName(AppContext.context, NotificationOrganizerService.class));
        }
    }
}
