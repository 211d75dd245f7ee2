/*
 * Receives notification events from the system and passes them to static, shared lists of
 * callbacks. A posted notification reaches the filters only if it has a package name, that package
 * has a launch intent and the user can clear the notification; filters are then tried in order
 * until one accepts. Removed notifications go to the removal listeners. Both paths run only while
 * the connected flag is set, and connecting also replays the notifications already showing through
 * the posted path. The companion's createInfo turns a StatusBarNotification into a BlockedAppInfo,
 * reading content and title from the notification extras when it can get them, and otherwise from
 * text views inflated from the notification's remote views.
 */
package com.oh.app.modules.notificationorganizer;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BlockedAppInfo;
import com.quarivik.supercleaner.ui.NotificationBlockManager;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationOrganizerService extends NotificationListenerService {

    /**
     * A filter's position in the filters list sets its priority, because a filter that accepts
     * earlier in the list hides the notification from every filter after it.
     */
    public interface NotificationFilter {
        /**
         * Decide whether to accept this notification
         *
         * @param sbn indicating notification meta
         * @return true claims accept; the remaining filters are then skipped
         */
        boolean accept(StatusBarNotification sbn);
    }

    /**
     * Called once per removed notification while connected. The catch in onNotificationRemoved
     * wraps the whole loop, so a listener that throws stops the call for every listener after it.
     */
    public interface RemovedListener {
        void onRemoved(StatusBarNotification sbn);
    }

    public static final String logTag =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static companion object for utils
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate and again on every posted notification, so it refers to the last service
     * object that ran either method; nothing in this class sets it back to null.
     */
    public static NotificationOrganizerService instance;

    /**
     * Copy-on-write lists let other code add or remove filters and listeners while a dispatch loop
     * is running, because each for-each loop walks the snapshot that existed when it started.
     */
    public static final CopyOnWriteArrayList<NotificationFilter> filters =
            new CopyOnWriteArrayList<>();

    public static final CopyOnWriteArrayList<RemovedListener> removedListeners =
            new CopyOnWriteArrayList<>();

    /**
     * True from onListenerConnected until onListenerDisconnected. Posted and removed events that
     * arrive outside that window are dropped before any filter or listener sees them.
     */
    public boolean connected = false;

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        instance = NotificationOrganizerService.this;
        // The block manager adds the filter that keeps the chosen apps' notifications
        NotificationBlockManager blockManager = NotificationBlockManager.instance;
    }

    @Override
    public void onListenerConnected() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        connected = true;
        StatusBarNotification[] notifications;
        try {
            // If this call throws, the error is logged and the replay is skipped, but connected
            // stays true, so events that arrive later are still dispatched.
            notifications = getActiveNotifications();
        } catch (Exception e) {
            Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return;
        }
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.toString(notifications));
        if (notifications == null) {
            return;
        }
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), connected);
        if (!connected) {
            return;
        }
        // Each notification that is already active goes through the same checks as a new one. If
        // one entry throws a SecurityException, it is printed and the loop moves on to the next
        // entry.
        Iterator<?> iterator = AnimUtils.iterator(notifications);
        while (iterator.hasNext()) {
            StatusBarNotification sbn = (StatusBarNotification) iterator.next();
            try {
                onNotificationPosted(sbn);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        connected = false;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Preconditions.checkNotNullParameter(
                sbn, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String packageName = sbn.getPackageName();
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        try {
            if (!connected) {
                return;
            }
            for (RemovedListener l : removedListeners) {
                l.onRemoved(sbn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                sbn == null ? null : sbn.getPackageName());
        // instance is refreshed before the null check, so even a null event updates it.
        instance = NotificationOrganizerService.this;
        if (sbn == null) {
            return;
        }
        // Events without a package name are ignored, so no later step has to handle an empty
        // package.
        if (TextUtils.isEmpty(sbn.getPackageName())) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }

        // only packages that can be launched are handled
        String packageName = sbn.getPackageName();
        boolean hasLauncher = false;
        try {
            // A null launch intent, or any exception during the lookup, leaves hasLauncher false,
            // and the notification is dropped before the filters run.
            if (AppContext.app.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                hasLauncher = true;
            }
        } catch (Exception e) {
            // a failed lookup counts as no launcher
        }
        if (!hasLauncher) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }

        // Notifications the user cannot clear are never offered to the filters.
        if (!sbn.isClearable()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        try {
            if (!connected) {
                return;
            }
            // The first filter that returns true stops the loop. If no filter accepts, nothing
            // further happens. An exception from a filter also ends the loop and is logged, so the
            // filters after it never see this notification.
            for (NotificationFilter f : filters) {
                if (f.accept(sbn)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Stateless helpers reached through the static Companion field. The constructor ignores its
     * argument.
     */
    public static final class Companion {
        public Companion(Placeholder marker) {
        }

        /**
         * Create notification info
         */
        public final BlockedAppInfo createInfo(StatusBarNotification sbn) {
            // Copies package, post time, notification, content intent, id, tag and key into a new
            // BlockedAppInfo, then fills icon, content and title. When one of those three cannot
            // be read, it falls back to an empty or unset value instead of failing.
            Preconditions.checkNotNullParameter(
                    sbn, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sbn.getPackageName());
            String pkg = sbn.getPackageName();
            Preconditions.checkNotNullValue(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long postTime = sbn.getPostTime();
            Notification n = sbn.getNotification();
            Preconditions.checkNotNullValue(n, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(n, StringDecoder.decode(new byte[]{}, new byte[]{}));

            BlockedAppInfo info = new BlockedAppInfo();
            info.packageName = (pkg);
            info.postTime = (postTime);
            info.notification = (n);
            info.contentIntent = sbn.getNotification().contentIntent;
            info.id = (sbn.getId());
            // A null tag is stored as an empty string, so info.tag is never null.
            String tag = "";
            if (sbn.getTag() != null) {
                tag = sbn.getTag();
            }
            Preconditions.checkNotNullParameter(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.tag = tag;

            try {
                // The icon is read by inflating the expanded remote view into a separate view tree
                // and looking up a view by a resource id resolved from its name. If no ImageView
                // matches, info.icon stays unset. Any exception, such as a failed cast, is printed
                // and logged, and building the info continues.
                int nmIconId = AppContext.app
                        .getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sbn.getNotification().bigContentView != null) {
                    ImageView icon = (ImageView)
                            sbn.getNotification().bigContentView
                                    .apply(AppContext.app, null)
                                    .findViewById(nmIconId);
                    if (icon != null) {
                        info.icon = (icon.getDrawable());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
            String key = sbn.getKey();
            Preconditions.checkNotNullValue(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.key = (key);
            String title = "";

            // When the extras Bundle can be read, content and title come only from its entries,
            // and neither remote view is inflated.
            Bundle extras = getExtras(info.notification);
            if (extras != null) {
                CharSequence s;
                s = extras.getCharSequence(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (s == null) {
                    s = "";
                }
                CharSequence u = extras.getCharSequence(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (u == null) {
                    u = "";
                }
                // Content prefers the second key's value and falls back to the first. For example,
                // with u empty and s equal to "Hi", content becomes "Hi"; when both are non-empty,
                // u wins; when both are empty, content is "".
                info.setContent(u.length() > 0
                        ? u.toString()
                        : (s.length() > 0 ? s.toString() : ""));

                // The title tries three keys in order and keeps the first non-empty value. If all
                // three are empty or missing, title stays "".
                CharSequence v = extras.getCharSequence(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(v)) {
                    title = String.valueOf(v);
                } else {
                    CharSequence w = extras.getCharSequence(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(w)) {
                        title = String.valueOf(w);
                    } else {
                        CharSequence x = extras.getCharSequence(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(x)) {
                            title = String.valueOf(x);
                        }
                    }

                }
            } else {
                // without extras the content is read from the notification views
                String content = "";
                // Both views are searched for the same resource id. Whenever contentView exists,
                // content ends up as the small view's text, even if that text is empty; otherwise
                // it keeps the big view's text. A failure on the small view keeps the big view's
                // text, but a failure on the big view also skips the small view.
                try {
                    int contentId = AppContext.app.getResources().getIdentifier(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    if (sbn.getNotification().bigContentView != null) {
                        TextView abs = (TextView) sbn.getNotification().bigContentView
                                .apply(AppContext.app, null)
                                .findViewById(contentId);

                        if (abs != null) {
                            CharSequence chars = abs.getText();
                            if (chars != null) {
                                String cs = chars.toString();
                                if (cs == null) {
                                    cs = "";
                                }
                                content = cs;
                            }
                        }
                    }
                    try {
                        if (sbn.getNotification().contentView != null) {
                            TextView abs = (TextView) sbn.getNotification().contentView
                                    .apply(AppContext.app, null)
                                    .findViewById(contentId);

                            String small = "";
                            if (abs != null) {
                                CharSequence chars = abs.getText();
                                if (chars != null) {
                                    String cs = chars.toString();
                                    if (cs != null) {
                                        small = cs;
                                    }
                                }
                            }
                            content = small;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                info.setContent(content);
                // The title in this branch comes from extractContentText, which repeats the same
                // two-view lookup using its own resource id.
                title = extractContentText(sbn);
            }

            info.setTitle(title);
            return info;
        }

        public final Bundle getExtras(Notification n) {
            // Reads the extras through a public field found by name through reflection. A null
            // notification returns null at once. A missing field, a null value or a value that is
            // not a Bundle throws inside the try; the exception is printed and the method also
            // returns null.
            Field field = null;
            Bundle bundle = null;
            try {
                field = n != null ? n.getClass().getField(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
                if (field == null) {
                    return null;
                }
                Object o = field.get(n);
                if (o == null) {
                    throw new NullPointerException(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                } else {
                    bundle = (Bundle) o;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bundle;
        }

        public final String extractContentText(StatusBarNotification sbn) {

            // The text starts as "" and stays "" when neither view gives any text. An exception
            // while inflating the big view jumps to the outer catch and skips the small-view
            // lookup as well, while an exception on the small view keeps whatever the big view
            // gave.
            String text = "";

            try {
                int id = AppContext.app.getResources().getIdentifier(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                // The big view is read first so that its text remains the result when contentView
                // is null or fails to inflate.
                if (sbn.getNotification().bigContentView != null) {
                    TextView abs = (TextView) sbn.getNotification().bigContentView
                            .apply(AppContext.app, null)
                            .findViewById(id);

                    if (abs != null) {
                        CharSequence chars = abs.getText();
                        if (chars != null) {
                            String s = chars.toString();
                            if (s == null) {
                                s = "";
                            }
                            text = s;
                        }
                    }
                }
                // the small view, when present, wins over the big view
                try {
                    if (sbn.getNotification().contentView != null) {
                        TextView abs = (TextView) sbn.getNotification().contentView
                                .apply(AppContext.app, null)
                                .findViewById(id);

                        String content = "";
                        if (abs != null) {
                            CharSequence chars = abs.getText();
                            if (chars != null) {
                                String s = chars.toString();
                                if (s != null) {
                                    content = s;
                                }
                            }
                        }
                        // This assignment runs whenever contentView exists, so a small view whose
                        // text view is missing or empty replaces the big view's text with "".
                        text = content;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return text;
        }
    }
}
