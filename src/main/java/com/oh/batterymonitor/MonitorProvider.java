/*
 * A ContentProvider that hands out the PowerMonitor binder through call() and stores the
 * application context for PrefsManager when it is created. The data operations (query, insert,
 * update, delete and getType) only check that the uri is non-null and then return null or 0.
 * Clients build the Uri with Companion.getContentUri, call the provider with the name held in
 * callMethod, and read the binder stored under binderKey in the returned Bundle.
 */
package com.oh.batterymonitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.ConstructorMarker;
import com.quarivik.supercleaner.ui.PowerMonitor;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.PrefsManager;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class MonitorProvider extends ContentProvider {

    public static final class Companion {

        public Companion(ConstructorMarker marker) {
        }

        /**
         * The result depends on the package name of AppContext.instance, so that field must be set
         * before this method is called.
         */
        public final Uri getContentUri() {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                + AppContext.instance.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullExpressionValue(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return uri;
        }
    }

    /**
     * A single shared instance of the helper; the marker argument is unused.
     */
    public static final MonitorProvider.Companion Companion = new MonitorProvider.Companion(null);

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String callMethod = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String binderKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNullParameter(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    public String getType(Uri uri) {
        Preconditions.checkNotNullParameter(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkNotNullParameter(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Android creates providers before Application.onCreate runs, so PrefsManager receives its
     * context early. Returning true reports that the provider loaded.
     */
    public boolean onCreate() {
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        Context context = this.getContext();
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsManager.appContext = context;
        return true;
    }

    /**
     * A method name that does not match returns an empty Bundle rather than null, so callers must
     * check whether binderKey is present.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        Preconditions.checkNotNullParameter(method, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Bundle result = new Bundle();
        if (Preconditions.areEqual(callMethod, method)) {
            // The same PowerMonitor instance is returned on every matching call, so all clients
            // share one binder.
            result.putBinder(binderKey, PowerMonitor.Instance);
        }

        return result;
    }

    /**
     * Returns null, so a query from any client gets no cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNullParameter(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkNotNullParameter(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }
}
