/*
 * An SQLite database with one table, one row per notification the organizer held back. The shared
 * instance, also reachable as helper, is built with the app context when the class loads. query
 * and delete open the database through the SQLiteOpenHelper getters and pass empty strings and
 * arrays on as null, which makes the framework treat that part as not given.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database of the notifications that the notification organizer kept back.
 */
public final class NotificationTable extends BaseSQLiteHelper {
    public static final String DATABASE_NAME = "blocked_notification.db";
    /**
     * onUpgrade does nothing, so raising this version changes no table that already exists.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "blocked_notification";

    public static final NotificationTable instance = new NotificationTable(AppContext.context);
    public static final NotificationTable helper = instance;

    public NotificationTable(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, null, 0);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless; _id numbers the rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "package_name TEXT, "
                + "title TEXT, "
                + "text TEXT, "
                + "post_time INTEGER, "
                + "notification_id INTEGER, "
                + "notification_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy,
                              String having, String orderBy, String limit) {
        // An empty column array reads every column, and an empty limit means no limit; for
        // example, empty columns, an empty selection and an order of "post_time DESC" return every
        // row, newest first.
        return getReadableDatabase().query(TABLE_NAME, emptyToNull(columns), emptyToNull(selection), selectionArgs,
                emptyToNull(groupBy), emptyToNull(having), emptyToNull(orderBy), emptyToNull(limit));
    }

    public final int delete(String selection, String[] selectionArgs) {
        // An empty or null selection deletes every row; the result is the number of rows deleted.
        return getWritableDatabase().delete(TABLE_NAME, emptyToNull(selection), selectionArgs);
    }

    public static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    public static String[] emptyToNull(String[] value) {
        return value == null || value.length == 0 ? null : value;
    }
}
