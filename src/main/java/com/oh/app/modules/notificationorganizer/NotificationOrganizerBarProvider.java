/*
 * Answers provider call() requests that clear or refresh the organizer bar notification held by
 * BlockedNotificationBar. call() compares the method name with two decoded action strings. Clear
 * either cancels the notification through NotificationManager and resets the bar's shown flag, or,
 * when FeatureGuide is enabled, schedules a delayed asynchronous refresh. Refresh asks the bar
 * instance to update its state. The data methods only check the Uri and report no result. The
 * static UriHelper builds a package-specific Uri and passes it to AnimUtils.applyUpdate, which
 * NotificationOrganizerReceiver triggers after deleting rows.
 */
package com.oh.app.modules.notificationorganizer;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BlockedNotificationBar;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.FeatureGuide;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.AnimUtils;

public final class NotificationOrganizerBarProvider extends ContentProvider {
    /**
     * Method names that call() matches against; both are assigned once in the static block below.
     */
    public static final String clearAction;
    public static final String refreshAction;
    /**
     * Shared UriHelper that other classes call refresh() on after changing data, as
     * NotificationOrganizerReceiver does after its delete.
     */
    public static final UriHelper helper;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        clearAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        refreshAction = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // The UriHelper constructor ignores its argument, so passing null is harmless.
        helper = new UriHelper(null);
    }

    /**
     * Requires a non-null method name and returns an empty Bundle from every branch that does not
     * throw; a name matching neither action does nothing.
     */
    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        Preconditions.checkNotNull(method, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Bundle result = new Bundle();
        if (Preconditions.isEqual(method, clearAction)) {
            if (BlockedNotificationBar.INSTANCE == null) {
                // Throwing null raises a NullPointerException, so the clear branch stops here when
                // no bar instance exists.
                throw null;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Without FeatureGuide enabled the notification is removed outright; with it enabled
            // the bar is rebuilt later instead.
            if (!FeatureGuide.isEnabled()) {
                Object systemService = AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getSystemService yields null for an unknown service name, so this fails fast
                // with a clear exception rather than at the cast.
                if (systemService == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                NotificationManager notificationManager = (NotificationManager) systemService;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Remove the organizer bar notification
                notificationManager.cancel(17061);
                // Keeps the bar's shown flag in step with the cancel above.
                BlockedNotificationBar.notificationShown = false;
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                Runnable refreshNotificationAsync = BlockedNotificationBar::refreshNotificationAsync;
                // Two hops: the main handler waits 1000 ms, then hands refreshNotificationAsync to
                // the background executor, so the main thread only does the delay and the
                // hand-off.
                Runnable delayedRefresh = () -> BackgroundExecutor.executor.execute(refreshNotificationAsync);
                BlockedNotificationBar.mainHandler.postDelayed(delayedRefresh, 1000L);
            }
        } else if (Preconditions.isEqual(method, refreshAction)) {
            // Passes false to the current bar instance's updateNotificationState.
            BlockedNotificationBar.INSTANCE.updateNotificationState(false);
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The data methods only validate the Uri and report that nothing was deleted, inserted,
        // typed, queried or updated.
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; it needs no setup because its state lives
        // in static fields.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    public static final class UriHelper {
        public UriHelper(Placeholder placeholder) {}

        /**
         * Requires AppContext.context to be set; validates the built Uri, then hands it to
         * AnimUtils.applyUpdate with a decoded string and two nulls.
         */
        public final void refresh() {
            Context context = AppContext.context;
            Preconditions.checkParam(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri buildUri = buildUri(context);
            Preconditions.checkValid(buildUri);
            AnimUtils.applyUpdate(buildUri,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), null, null);
        }

        public final Uri buildUri(Context context) {
            // The Uri is a decoded prefix, the app's package name and a decoded suffix, so it
            // differs per installed package.
            return Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
