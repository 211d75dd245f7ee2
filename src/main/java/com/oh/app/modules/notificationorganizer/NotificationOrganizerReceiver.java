/*
 * Handles a broadcast whose action matches a decoded string. Unless a decoded boolean extra is
 * true, it takes the package name from the intent data. It removes that package through
 * BlockedNotificationManager, then queues a background task. The task deletes the package's rows
 * through BlockedNotificationProvider's notify Uri and refreshes
 * NotificationOrganizerBarProvider's Uri. Failures in the background step are caught and printed,
 * so they never reach the receiver.
 */
package com.oh.app.modules.notificationorganizer;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.BlockedNotificationManager;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

public final class NotificationOrganizerReceiver extends BroadcastReceiver {

    public final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The receiver argument is only null-checked. The selection's single argument is the package
     * name.
     */
    public static final void deleteNotification(String packageName, NotificationOrganizerReceiver receiver) {
        Preconditions.checkNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            ContentResolver contentResolver = AppContext.context.getContentResolver();
            BlockedNotificationProvider.ProviderUris uriHelper = BlockedNotificationProvider.URIS;
            Context context = AppContext.context;
            Preconditions.checkParam(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The row count is passed to checkValue; the bar refresh only runs if the delete did
            // not throw.
            int deletedRows = contentResolver.delete(uriHelper.getNotifyUri(context),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{packageName});
            Preconditions.checkValue(StringDecoder.decode(new byte[]{},
                    new byte[]{}), deletedRows);
            NotificationOrganizerBarProvider.helper.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.checkValue(StringDecoder.decode(new byte[]{}, new byte[]{}), intent);
        if (intent == null) {
            return;
        }
        // A null or empty action ends handling early.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (TextUtils.equals(intent.getAction(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A true value for the decoded extra leaves the package untouched.
            if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                return;
            }
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // For a data Uri such as "package:com.example", getSchemeSpecificPart returns
            // "com.example".
            String schemeSpecificPart = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(schemeSpecificPart)) {
                return;
            }
            Preconditions.checkParam(schemeSpecificPart, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Runs on the receiving thread, before the row deletion is queued.
            BlockedNotificationManager.removeBlockedPackage(schemeSpecificPart);
            BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
            // onReceive returns right after queuing; the delete and refresh happen later on the
            // executor.
            BackgroundExecutor.executor.execute(() -> deleteNotification(schemeSpecificPart, this));
        }
    }
}
