package com.oh.bb.mmkv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class ValueNotifyProvider extends ContentProvider {

    public static final Companion Companion;

    static {
        // Decoded value is not used
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Companion = new Companion(null);
    }

    public static final class Companion {

        public Companion(Placeholder marker) {

        }

        public final Uri buildUri(Context context, String path) {
            Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
            Preconditions.checkState(parse, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return parse;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }
}
