/*
 * Cancels incoming notifications through a notification listener service and records each
 * cancelled one in a content provider. A single instance, built in the static initializer, adds a
 * filter and a removal listener to the service's static lists, loads a package list and keeps it
 * current through a content observer on the provider URI. For each notification, the filter's
 * accept returns false for packages in the list after signalling a provider change. Otherwise,
 * when the feature is enabled and the notification has a title or text, it cancels it, posts a
 * throttled main-thread callback, inserts a record on a new thread and returns true. At startup a
 * low-priority thread deletes records using a cutoff from TimeUtils.daysAgo(7).
 */
package com.quarivik.supercleaner.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.oh.app.modules.notificationorganizer.NotificationOrganizerReceiver;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationBlockManager {
    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned once during class initialisation. Each constructor call builds new filter,
     * listener, observer and receiver objects and registers them, so a second instance would run
     * alongside the first rather than replace it.
     */
    public static volatile NotificationBlockManager instance;
    /**
     * Read by accept and onRemoved on the service's calls and rewritten by the observer on another
     * thread. Copy-on-write reads see a snapshot, but between clear and addAll a reader can
     * briefly see an empty list.
     */
    public final CopyOnWriteArrayList<String> blockedPackages;
    /**
     * Held in a field so the registered observer stays reachable from this instance.
     */
    public ContentObserver settingsObserver;

    public static final class Companion {
        public Companion(Placeholder marker) {
        }
    }

    static {
        byte[] tagData = new byte[0];
        byte[] tagKey = new byte[0];
        TAG = StringDecoder.decode(tagData, tagKey);
        // Creating the instance here means the first use of the class runs the whole constructor,
        // including provider queries, registrations and a thread start, on whichever thread
        // triggers class loading.
        instance = new NotificationBlockManager();
    }

    public NotificationBlockManager() {
        this.blockedPackages = new CopyOnWriteArrayList<>();
        byte[] messageData = new byte[0];
        byte[] messageKey = new byte[0];
        StringDecoder.decode(messageData, messageKey);
        byte[] detailData = new byte[0];
        byte[] detailKey = new byte[0];
        StringDecoder.decode(detailData, detailKey);
        boolean isListenerEnabled = ListenerState.isListenerEnabled();
        StringDecoder.decode(new byte[0], new byte[0]);
        byte[] stateData = new byte[0];
        byte[] stateKey = new byte[0];
        Preconditions.logDebug(StringDecoder.decode(stateData, stateKey), Boolean.valueOf(isListenerEnabled));
        // With the listener off, a rebind is requested now and again after 3000 ms. The
        // no-argument Handler binds to the current thread's Looper and throws if that thread has
        // none, so in this case the constructor needs a Looper thread.
        if (!isListenerEnabled) {
            ListenerState.requestRebind();
            new Handler().postDelayed(NotificationBlockManager::refreshListenerState, 3000L);
        }
        NotificationOrganizerService.Companion companion = NotificationOrganizerService.Companion;
        // Field initialisers run before the constructor body, so notificationListener and
        // removalListener are already set when read here.
        NotificationOrganizerService.NotificationFilter notificationFilter = this.notificationListener;
        if (companion == null) {
            throw null;
        }
        Preconditions.checkNotNull(notificationFilter, StringDecoder.decode(new byte[0], new byte[0]));
        // The contains check stops this same filter object from being added twice to the service's
        // shared static list.
        if (!NotificationOrganizerService.filters.contains(notificationFilter)) {
            NotificationOrganizerService.filters.add(notificationFilter);
        }
        NotificationOrganizerService.RemovedListener removedListener = this.removalListener;
        if (companion == null) {
            throw null;
        }
        Preconditions.checkNotNull(removedListener, StringDecoder.decode(new byte[0], new byte[0]));
        if (!NotificationOrganizerService.removedListeners.contains(removedListener)) {
            NotificationOrganizerService.removedListeners.add(removedListener);
        }
        this.blockedPackages.clear();
        this.blockedPackages.addAll(BlockedNotificationManager.loadBlockedPackages());
        ContentResolver contentResolver = AppContext.context.getContentResolver();
        Uri uri = BlockedNotificationProvider.URIS.getProviderUri(AppContext.context);
        // A null handler means onChange can arrive on a binder thread, which is why the list is
        // copy-on-write. The list is replaced only when the fresh copy is non-empty, so emptying
        // the stored list leaves the last non-empty contents in place.
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                ArrayList<String> packages = BlockedNotificationManager.getBlockedPackagesCopy();
                if (!packages.isEmpty()) {
                    NotificationBlockManager.this.blockedPackages.clear();
                    NotificationBlockManager.this.blockedPackages.addAll(packages);
                }
            }
        };
        // Passing true also reports changes to URIs below the provider URI. The notifyChange in
        // accept targets this same URI, so every notification from a listed package makes the
        // observer reload the list.
        contentResolver.registerContentObserver(uri, true, this.settingsObserver);
        Thread thread = new Thread(NotificationBlockManager::clearRecords);
        // Priority 1 is Thread.MIN_PRIORITY, so the record cleanup yields to other startup work.
        thread.setPriority(1);
        thread.start();
        if (BlockedNotificationManager.isEnabled()) {
            BlockedNotificationManager.preferences.putBoolean(BlockedNotificationManager.KEY_BLOCKED_CACHE_FIRST, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationOrganizerReceiver receiver = new NotificationOrganizerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addDataScheme(StringDecoder.decode(new byte[0], new byte[0]));
            filter.addAction(StringDecoder.decode(new byte[0], new byte[0]));
            AppContext.context.registerReceiver(receiver, filter);
        }
    }

    public final NotificationOrganizerService.NotificationFilter notificationListener = new NotificationOrganizerService.NotificationFilter() {
        // Runs on the main thread through the throttled post in accept and passes only the package
        // name on to FeatureGuide.
        public static final void deleteRecord(BlockedAppInfo info) {
            byte[] paramData = new byte[0];
            byte[] paramKey = new byte[0];
            Preconditions.checkNotNull(info, StringDecoder.decode(paramData, paramKey));
            FeatureGuide.onPackageRemoved(info.packageName);
        }

        // Runs on its own thread for each cancelled notification. An IllegalArgumentException from
        // insert is logged and leaves uri null, so the method returns with rowId unchanged.
        public static final void insertRecord(BlockedAppInfo info) {
            byte[] paramData = new byte[0];
            byte[] paramKey = new byte[0];
            Preconditions.checkNotNull(info, StringDecoder.decode(paramData, paramKey));
            byte[] messageData = new byte[0];
            byte[] messageKey = new byte[0];
            StringDecoder.decode(messageData, messageKey);
            byte[] detailData = new byte[0];
            byte[] detailKey = new byte[0];
            StringDecoder.decode(detailData, detailKey);
            ContentValues contentValues = new ContentValues();
            java.lang.String packageColumn = StringDecoder.decode(new byte[0], new byte[0]);
            contentValues.put(packageColumn, info.packageName);
            contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), info.title);
            contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), info.text);
            contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), Long.valueOf(info.postTime));
            Uri uri = null;
            try {
                ContentResolver contentResolver = AppContext.context.getContentResolver();
                uri = contentResolver.insert(BlockedNotificationProvider.URIS.getNotifyUri(AppContext.context), contentValues);
                StringDecoder.decode(new byte[0], new byte[0]);
                Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), uri);
            } catch (IllegalArgumentException e) {
                StringDecoder.decode(new byte[0], new byte[0]);
                Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), e);
            }
            if (uri == null) {
                StringDecoder.decode(new byte[0], new byte[0]);
                StringDecoder.decode(new byte[0], new byte[0]);
                return;
            }
            // ContentUris.parseId returns -1 when the URI has no last segment, so rowId changes
            // only for a usable id. For example, a returned URI ending in /42 sets rowId to 42.
            long rowId = ContentUris.parseId(uri);
            if (rowId != -1) {
                info.rowId = rowId;
            }
            StringDecoder.decode(new byte[0], new byte[0]);
            Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), Long.valueOf(info.rowId));
        }

        @Override
        public boolean accept(StatusBarNotification notification) {
            byte[] paramData = new byte[0];
            byte[] paramKey = new byte[0];
            Preconditions.checkNotNull(notification, StringDecoder.decode(paramData, paramKey));
            byte[] messageData = new byte[0];
            byte[] messageKey = new byte[0];
            StringDecoder.decode(messageData, messageKey);
            byte[] detailData = new byte[0];
            byte[] detailKey = new byte[0];
            StringDecoder.decode(detailData, detailKey);
            // An empty package name skips this branch, so such notifications go on to the enabled
            // check.
            if (!TextUtils.isEmpty(notification.getPackageName()) && NotificationBlockManager.this.blockedPackages.contains(notification.getPackageName())) {
                AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getProviderUri(AppContext.context), null);
                StringDecoder.decode(new byte[0], new byte[0]);
                byte[] blockedData = new byte[0];
                byte[] blockedKey = new byte[0];
                StringDecoder.decode(blockedData, blockedKey);
                return false;
            }
            if (!BlockedNotificationManager.isEnabled()) {
                StringDecoder.decode(new byte[0], new byte[0]);
                byte[] disabledData = new byte[0];
                byte[] disabledKey = new byte[0];
                StringDecoder.decode(disabledData, disabledKey);
                return false;
            }
            BlockedAppInfo info = NotificationOrganizerService.Companion.createInfo(notification);
            byte[] infoData = new byte[0];
            byte[] infoKey = new byte[0];
            StringDecoder.decode(infoData, infoKey);
            byte[] infoLogData = new byte[0];
            byte[] infoLogKey = new byte[0];
            Preconditions.logDebug(StringDecoder.decode(infoLogData, infoLogKey), info);
            // Notifications with both title and text empty are never cancelled or recorded and
            // reach the final return false.
            if (!TextUtils.isEmpty(info.title) || !TextUtils.isEmpty(info.text)) {
                // When the info has a key, the key-based cancel is used. A SecurityException is
                // logged, and the timestamp check, record insert and return true still follow.
                if (!TextUtils.isEmpty(info.key)) {
                    try {
                        if (NotificationOrganizerService.Companion == null) {
                            throw null;
                        }
                        NotificationListenerService notificationListenerService = NotificationOrganizerService.instance;
                        Preconditions.checkNotNullValue(notificationListenerService);
                        notificationListenerService.cancelNotification(info.key);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        StringDecoder.decode(new byte[0], new byte[0]);
                        Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), e);
                    }
                } else {
                    // With no key, the older package, tag and id form of cancelNotification is
                    // used, and unlike the key branch it has no catch.
                    if (NotificationOrganizerService.Companion == null) {
                        throw null;
                    }
                    NotificationListenerService service = NotificationOrganizerService.instance;
                    Preconditions.checkNotNullValue(service);
                    service.cancelNotification(info.packageName, info.tag, info.id);
                }
                // Run the main-thread callback at most once every 10 seconds
                long s = BlockedNotificationManager.getTimestamp();
                // A stored -1 means no post has happened yet. Otherwise, with a stored 1,000,000
                // and a current time of 1,009,000 the gap is 9000, so nothing is posted; at
                // 1,010,001 the gap exceeds 10000 and a post happens. The timestamp is saved
                // before posting, so calls close together do not both post.
                if (s == -1 || System.currentTimeMillis() - s > 10000) {
                    BlockedNotificationManager.setTimestamp(System.currentTimeMillis());
                    new Handler(Looper.getMainLooper()).post(() -> deleteRecord(info));
                }
                // Unlike the main-thread callback, the insert is not throttled: each cancelled
                // notification starts a new thread.
                new Thread(() -> insertRecord(info)).start();
                return true;
            }
            byte[] emptyData = new byte[0];
            byte[] emptyKey = new byte[0];
            StringDecoder.decode(emptyData, emptyKey);
            byte[] emptyDetailData = new byte[0];
            byte[] emptyDetailKey = new byte[0];
            StringDecoder.decode(emptyDetailData, emptyDetailKey);
            return false;
        }
    };

    public final NotificationOrganizerService.RemovedListener removalListener = new NotificationOrganizerService.RemovedListener() {
        @Override
        public void onRemoved(StatusBarNotification notification) {
            byte[] paramData = new byte[0];
            byte[] paramKey = new byte[0];
            Preconditions.checkNotNull(notification, StringDecoder.decode(paramData, paramKey));
            // Only notifications from listed packages trigger a change notification. The URI is
            // built from the app's package name and decoded strings, and checkState validates it
            // before notifyChange.
            if (!TextUtils.isEmpty(notification.getPackageName()) && NotificationBlockManager.this.blockedPackages.contains(notification.getPackageName())) {
                ContentResolver contentResolver = AppContext.context.getContentResolver();
                String authority = Preconditions.logDebug(AppContext.context.getPackageName(), StringDecoder.decode(new byte[0], new byte[0]));
                java.lang.String uriString = Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), authority);
                Uri uri = Uri.parse(uriString);
                byte[] uriData = new byte[0];
                byte[] uriKey = new byte[0];
                Preconditions.checkState(uri, StringDecoder.decode(uriData, uriKey));
                contentResolver.notifyChange(uri, null);
            }
        }
    };

    /**
     * Deletes rows matching the selection, with one argument taken from TimeUtils.daysAgo(7), then
     * logs the number removed. An IllegalArgumentException from delete is caught and logged, so a
     * failure does not stop the startup thread with an uncaught exception.
     */
    public static final void clearRecords() {
        try {
            ContentResolver contentResolver = AppContext.context.getContentResolver();
            Uri uri = BlockedNotificationProvider.URIS.getNotifyUri(AppContext.context);
            String selection = StringDecoder.decode(new byte[0], new byte[0]);
            String selectionArg = String.valueOf(TimeUtils.daysAgo(7));
            int deletedRows = contentResolver.delete(uri, selection, new String[]{selectionArg});
            Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(deletedRows));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
    }

    /**
     * Reached only through the 3000 ms delay in the constructor. It requests one more rebind and
     * logs the state without rescheduling, so a listener that is still disabled gets no further
     * retries from this class.
     */
    public static final void refreshListenerState() {
        ListenerState.requestRebind();
        boolean isListenerEnabled = ListenerState.isListenerEnabled();
        Preconditions.logDebug(StringDecoder.decode(new byte[0], new byte[0]), Boolean.valueOf(isListenerEnabled));
    }
}
