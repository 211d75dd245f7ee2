/*
 * Base for SQLite open helpers that, on debuggable builds, refuse to open the database from the
 * main thread. The helper also null-checks the opened database before returning it. Subclasses
 * supply onCreate and onUpgrade as for any SQLiteOpenHelper, and the superclass opens the file
 * only when one of the getters is first called.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public abstract class BaseSQLiteHelper extends SQLiteOpenHelper {
    public BaseSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version, DatabaseErrorHandler errorHandler, int openFlags) {
        super(context, name, null, version, null);

        // context and name are checked only after super has run, because a Java constructor must
        // call super first.
        Checks.parameterNotNull(context, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        Checks.parameterNotNull(name, StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        // The masked value is never used.
        int maskedFlags = openFlags & 0x10;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The guard applies only when the debug checker reports a debuggable build.
        // Looper.myLooper() is null on a thread without a looper, and null never equals the main
        // looper, so such threads pass.
        if (DebugChecker.isDebuggable() && Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        // The superclass opens or creates the database on the first call, runs onCreate or
        // onUpgrade as needed, and caches the result for later calls.
        SQLiteDatabase db = super.getReadableDatabase();
        Checks.expressionNotNull(db
                , StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Same main-thread guard as the readable path, applied before any write access is granted.
        if (DebugChecker.isDebuggable() && Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        SQLiteDatabase db = super.getWritableDatabase();
        Checks.expressionNotNull(db
                , StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

        return db;
    }
}
