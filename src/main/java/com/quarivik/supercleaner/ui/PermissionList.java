package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The permissions the app asks for on its permission screens, in the order the screens list them.
 */
public final class PermissionList {
    public static final ArrayList<EventTracker.Event> PERMISSIONS = new ArrayList<>(Arrays.asList(
            EventTracker.Event.BACKGROUND_START_ACTIVITY,
            EventTracker.Event.SYSTEM_ALERT_WINDOW,
            EventTracker.Event.USAGE_ACCESS,
            EventTracker.Event.ACCESS_NOTIFICATIONS,
            EventTracker.Event.POST_NOTIFICATION));
    public static final ArrayList<EventTracker.Event> ALL = PERMISSIONS;

    /** A new full list: a caller may cut its own copy. */
    public static ArrayList<EventTracker.Event> getPermissions() {
        return new ArrayList<>(PERMISSIONS);
    }
}
