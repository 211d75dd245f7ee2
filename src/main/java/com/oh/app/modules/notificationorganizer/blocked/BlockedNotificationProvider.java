/*
 * Exposes one SQLite table, reached through NotificationTable.helper, as an Android content
 * provider whose URIs are matched under an authority made from the app package name and
 * AUTHORITY_SUFFIX. onCreate must run before anything else, because it fills uriMatcher. Query and
 * delete read that matcher on every call, and insert and update read it whenever values is
 * non-null; if it is still null, the call ends in a NullPointerException. Writes are accepted only
 * on the item path (code 3), while reads accept the item path or the list path (code 4). After an
 * insert, or after an update or delete that changed at least one row, a change notification for
 * the ProviderUris list URI is handed to BackgroundExecutor so that observers can reload.
 */
package com.oh.app.modules.notificationorganizer.blocked;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BaseSQLiteHelper;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.DebugChecker;
import com.quarivik.supercleaner.ui.NotificationTable;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.Arrays;

public final class BlockedNotificationProvider extends ContentProvider {

    public static final String AUTHORITY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended to the package name in onCreate to form the authority that both matcher paths are
     * registered under.
     */
    public static final String AUTHORITY_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Registered as match code 3, the only code that insert, update and delete act on.
     */
    public static final String PATH_ITEM;
    /**
     * Registered as match code 4, which only query serves.
     */
    public static final String PATH_LIST;
    /**
     * Single shared ProviderUris instance; the notify methods use it to build the URI they
     * announce changes on.
     */
    public static final ProviderUris URIS;

    /**
     * Null until onCreate assigns it; any method that reads it while it is still null reports the
     * field and then throws a NullPointerException.
     */
    public UriMatcher uriMatcher;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PATH_ITEM = StringDecoder.decode(new byte[]{}, new byte[]{});
        PATH_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});
        URIS = new ProviderUris(null);
    }

    /**
     * Builds the list URI from the application context and calls notifyChange on it. The null
     * observer argument means no registered observer is skipped.
     */
    public static final void notifyBlockedChanged() {
        ContentResolver contentResolver = AppContext.app.getContentResolver();
        ProviderUris uris = URIS;
        Context context = AppContext.app;
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        contentResolver.notifyChange(uris.getListUri(context), null);
    }

    /**
     * Does the same as notifyBlockedChanged and also targets the list URI; delete uses this one
     * and the other writes use notifyBlockedChanged.
     */
    public static final void notifyBlockedListChanged() {
        ContentResolver contentResolver = AppContext.app.getContentResolver();
        ProviderUris uris = URIS;
        Context context = AppContext.app;
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        contentResolver.notifyChange(uris.getListUri(context), null);
    }

    /**
     * Returns null when values is null, when the URI is not the item path, or when any exception
     * is raised inside the try block. For example, if the table insert returns -1 in a debuggable
     * build, the SQLiteException thrown here is caught below, so the caller gets null. In a
     * non-debuggable build the same -1 is appended to the URI and returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkParameterNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (values != null) {
            UriMatcher matcher = uriMatcher;
            if (matcher == null) {
                Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            if (matcher.match(uri) == 3) {
                try {
                    BaseSQLiteHelper helper = NotificationTable.helper;
                    if (helper == null) {
                        // This throw sits inside the try, so a missing helper becomes a caught
                        // exception and insert returns null.
                        throw null;
                    }
                    Preconditions.checkParameterNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long rowId = helper.getWritableDatabase().insert(NotificationTable.TABLE_NAME, null, values);
                    Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), rowId);
                    if (DebugChecker.isDebuggable() && rowId < 0L) {
                        throw new SQLiteException(StringDecoder.decode(new byte[]{}, new byte[]{})
                                + values + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
                    }
                    // The notification runs on the background executor, so the insert returns
                    // without waiting for the change to be delivered.
                    BackgroundExecutor.executor.execute(BlockedNotificationProvider::notifyBlockedChanged);
                    return ContentUris.withAppendedId(uri, rowId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // -1 is UriMatcher.NO_MATCH, so any URI outside the two registered paths matches as -1 and
        // falls through to the default returns.
        UriMatcher matcher = new UriMatcher(-1);
        uriMatcher = matcher;
        if (matcher == null) {
            Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Codes 3 and 4 are the values the CRUD methods compare against, so changing them here
        // means changing every comparison below.
        matcher.addURI(Preconditions.concat(AppContext.app.getPackageName(), AUTHORITY_SUFFIX), PATH_ITEM, 3);
        UriMatcher listMatcher = uriMatcher;
        if (listMatcher == null) {
            Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        listMatcher.addURI(Preconditions.concat(AppContext.app.getPackageName(), AUTHORITY_SUFFIX), PATH_LIST, 4);
        // Returning true tells the platform the provider loaded; no database is opened at this
        // point.
        return true;
    }

    /**
     * Passes selection and selectionArgs straight to the table update. It returns the updated row
     * count, or 0 for null values, a non-item URI or a caught exception.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkParameterNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (values != null) {
            UriMatcher matcher = uriMatcher;
            if (matcher == null) {
                Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            if (matcher.match(uri) == 3) {
                try {
                    BaseSQLiteHelper helper = NotificationTable.helper;
                    if (helper == null) {
                        throw null;
                    }
                    Preconditions.checkParameterNotNull(values, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int updated = helper.getWritableDatabase().update(NotificationTable.TABLE_NAME, values, selection, selectionArgs);
                    // Skipping the notification when no row changed keeps observers from reloading
                    // for nothing.
                    if (updated > 0) {
                        BackgroundExecutor.executor.execute(BlockedNotificationProvider::notifyBlockedChanged);
                    }
                    return updated;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Returns -1 for any URI other than the item path, so callers can tell a wrong URI apart from
     * a match that deleted nothing (0).
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkParameterNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(uri)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append((Object) selection)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String argsText;
        // Null selectionArgs stays null here instead of going to Arrays.toString.
        if (selectionArgs == null) {
            argsText = null;
        } else {
            argsText = Arrays.toString(selectionArgs);
            Preconditions.checkNotNull(argsText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append((Object) argsText).toString();
        UriMatcher matcher = uriMatcher;
        if (matcher == null) {
            Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (matcher.match(uri) == 3) {
            int deleted = 0;
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // No null check guards the helper here, but a null helper throws inside the try,
                // is caught, and leaves deleted at 0.
                deleted = NotificationTable.helper.delete(selection, selectionArgs);
                Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), deleted);
                if (deleted > 0) {
                    BackgroundExecutor.executor.execute(BlockedNotificationProvider::notifyBlockedListChanged);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
            return deleted;
        }
        return -1;
    }

    /**
     * Declares no MIME type for any URI, including the two registered paths.
     */
    @Override
    public String getType(Uri uri) {
        Preconditions.checkParameterNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Unlike the writes, this method has no try block, so an exception from the helper reaches the
     * caller. An unmatched URI returns a null cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkParameterNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        UriMatcher matcher = uriMatcher;
        Cursor cursor = null;
        if (matcher == null) {
            Preconditions.reportNotInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        int match = matcher.match(uri);
        if (match != 3) {
            if (match == 4) {
                // The list path passes a fixed fourth argument to the helper query where the item
                // path passes an empty string; every other argument is the same.
                cursor = NotificationTable.helper.query(projection, selection, selectionArgs,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", sortOrder, "");
            }
        } else {
            cursor = NotificationTable.helper.query(projection, selection, selectionArgs, "", "", sortOrder, "");
        }
        return cursor;
    }

    /**
     * Builds the provider's public URIs per call from a fixed prefix, the given context's package
     * name and a fixed suffix, so the results follow the calling package. The constructor ignores
     * its argument.
     */
    public static final class ProviderUris {

        public ProviderUris(Placeholder marker) {
        }

        /**
         * Each getter here follows the same pattern: check the context, concatenate prefix,
         * package name and suffix, parse the result with Uri.parse, and check it is non-null.
         */
        public final Uri getItemUri(Context context) {
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri itemUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(itemUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return itemUri;
        }

        /**
         * The notify methods pass the application context here, so the announced URI is built from
         * the app's own package name.
         */
        public final Uri getListUri(Context context) {
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri listUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(listUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return listUri;
        }

        public final Uri getNotifyUri(Context context) {
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri notifyUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(notifyUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return notifyUri;
        }

        public final Uri getBaseUri(Context context) {
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri baseUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(baseUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return baseUri;
        }

        public final Uri getProviderUri(Context context) {
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri providerUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(providerUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return providerUri;
        }
    }
}
