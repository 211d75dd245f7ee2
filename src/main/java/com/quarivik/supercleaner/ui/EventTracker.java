package com.quarivik.supercleaner.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.oh.app.common.R;
import com.oh.app.permission.PermissionGuideActivity;

import java.io.Serializable;

/**
 * The special permissions the app asks for (usage access, drawing over other apps, notification
 * access, posting notifications, starting screens from the background): whether each is granted,
 * and asking for one by opening its page of the system settings. The answer is known when the
 * user comes back (refresh(), called when a screen resumes); then the caller's callback runs.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventTracker tracker = INSTANCE;

    /** A permission (or a guide step) of the flows. */
    public enum Event {
        USAGE_ACCESS,
        SYSTEM_ALERT_WINDOW,
        OVERLAY_WINDOW,
        ACCESS_NOTIFICATIONS,
        POST_NOTIFICATION,
        BACKGROUND_START_ACTIVITY,
        /** The first feature a done page promotes: it needs usage access. */
        FIRST,
        /** The second feature a done page promotes: it needs notification access. */
        SECOND,
        /** Guide steps: nothing to grant. */
        POST,
        SHOW_FLASH,
        SHOW_WAIT
    }

    /** The state of a permission, and whether it can be asked for. */
    public enum PermissionResult {
        GRANTED,
        DENIED,
        NOT_NEEDED,
        /** Not granted, and its settings page can be opened. */
        READY
    }

    /** Told when the user comes back from the settings page of a permission. */
    public interface Callback {
        void onResult(Event event);
    }

    /**
     * What the permission guide screen shows: a text, the name of its animation, the text the animation
     * shows (may be null) and the locale that decides the animation's direction.
     */
    public static final class GuideInfo implements Serializable {
        private String title;
        private String subTitle;
        private final String animationName;
        private final String locale;

        public GuideInfo(String title, String subTitle, String animationName, String locale) {
            this.title = title;
            this.subTitle = subTitle;
            this.animationName = animationName;
            this.locale = locale;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getLocale() {
            return locale;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnimationName() {
            return animationName;
        }
    }

    private Event pendingEvent;
    private Callback pendingCallback;

    private EventTracker() {
    }

    private static Event permissionOf(Event event) {
        switch (event) {
            case FIRST:
                return Event.USAGE_ACCESS;
            case SECOND:
                return Event.ACCESS_NOTIFICATIONS;
            case OVERLAY_WINDOW:
                return Event.SYSTEM_ALERT_WINDOW;
            default:
                return event;
        }
    }

    /** Whether the permission is granted, denied, or not needed on this device. */
    public PermissionResult check(Context context, Event event) {
        String pkg = context.getPackageName();
        switch (permissionOf(event)) {
            case USAGE_ACCESS: {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                boolean allowed = appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), pkg) == AppOpsManager.MODE_ALLOWED;
                return allowed ? PermissionResult.GRANTED : PermissionResult.DENIED;
            }
            case SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context) ? PermissionResult.GRANTED : PermissionResult.DENIED;
            case ACCESS_NOTIFICATIONS:
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(pkg)
                        ? PermissionResult.GRANTED : PermissionResult.DENIED;
            case POST_NOTIFICATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                        "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    return PermissionResult.DENIED;
                }
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
                        ? PermissionResult.GRANTED : PermissionResult.DENIED;
            case BACKGROUND_START_ACTIVITY:
                // Only some makers' systems have a switch for it; elsewhere drawing over other apps covers it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return Settings.canDrawOverlays(context) ? PermissionResult.GRANTED : PermissionResult.DENIED;
                }
                return PermissionResult.NOT_NEEDED;
            default:
                return PermissionResult.NOT_NEEDED;
        }
    }

    public static PermissionResult checkPermissionDefault(EventTracker tracker, Context context, Event event, Object extra, int mask) {
        return tracker.check(context, event);
    }

    public static PermissionResult getPermissionState(EventTracker tracker, Context context, Event event, Object extra, int mask) {
        return tracker.check(context, event);
    }

    /** READY when the permission is missing and can be asked for, else its state. */
    public static PermissionResult request$default(EventTracker tracker, Context context, Event event, Object extra, int mask) {
        PermissionResult state = tracker.check(context, event);
        if (state == PermissionResult.DENIED && tracker.settingsIntent(context, event) != null) {
            return PermissionResult.READY;
        }
        return state;
    }

    /** The settings page where the user grants the permission, or null. */
    Intent settingsIntent(Context context, Event event) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (permissionOf(event)) {
            case USAGE_ACCESS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case SYSTEM_ALERT_WINDOW:
            case BACKGROUND_START_ACTIVITY:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case ACCESS_NOTIFICATIONS:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case POST_NOTIFICATION:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            default:
                return null;
        }
    }

    /** What the guide over the settings page of the permission shows: which switch to turn on. */
    GuideInfo guideInfo(Context context, Event event) {
        int title;
        switch (permissionOf(event)) {
            case USAGE_ACCESS:
                title = R.string.permission_request_usage_access_title;
                break;
            case SYSTEM_ALERT_WINDOW:
                title = R.string.permission_request_system_alert_window_title;
                break;
            case BACKGROUND_START_ACTIVITY:
                title = R.string.permission_request_background_start_activity_title;
                break;
            case ACCESS_NOTIFICATIONS:
                title = R.string.permission_request_access_notifications_title;
                break;
            default:
                title = R.string.permission_request_post_notification_title;
        }
        return new GuideInfo(context.getString(R.string.permission_guide_desc, context.getString(title)), null,
                "permission_guide.json", context.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Opens the settings page of the permission, with the guide over it; the callback runs when the user comes back.
     * A permission that is already granted (or has no page) reports at once.
     */
    public void requestPermission(Context context, Event event, Callback callback) {
        Intent intent = check(context, event) == PermissionResult.DENIED ? settingsIntent(context, event) : null;
        if (intent == null) {
            if (callback != null) {
                callback.onResult(event);
            }
            return;
        }
        pendingEvent = event;
        pendingCallback = callback;
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            context.startActivity(new Intent(context, PermissionGuideActivity.class).addFlags(intent.getFlags())
                    .putExtra(PermissionGuideActivity.EXTRA_GUIDE_INFO, guideInfo(context, event)));
        } catch (RuntimeException e) {
            Log.w(TAG, "no settings page for " + event, e);
            flush();
            if (callback != null) {
                callback.onResult(event);
            }
        }
    }

    public void show(Context context, Event event, Callback callback) {
        requestPermission(context, event, callback);
    }

    /** A guide step: asks for the permission it stands for, or just logs a step with nothing to grant. */
    public void track(Context context, Event event, Callback callback) {
        if (settingsIntent(context, event) != null) {
            requestPermission(context, event, callback);
        } else {
            Log.d(TAG, "guide step " + event);
        }
    }

    /** Reports the pending request, once the user is back from its settings page. */
    public void refresh() {
        Event event = pendingEvent;
        Callback callback = pendingCallback;
        flush();
        if (event != null && callback != null) {
            callback.onResult(event);
        }
    }

    public void onAppStart() {
        refresh();
    }

    /** Forgets the pending request. */
    public void flush() {
        pendingEvent = null;
        pendingCallback = null;
    }
}
