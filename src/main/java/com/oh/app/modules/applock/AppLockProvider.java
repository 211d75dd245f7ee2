/*
 * Lets other components drive an app lock controller through ContentProvider.call. Each recognised
 * method name maps to one call on the shared AppLockManager.instance, with any package name, mode
 * or flag read from the extras Bundle. The standard query, getType, insert, delete and update
 * entry points hold no data: they pass the uri to Preconditions.checkNotNull and answer with null
 * or 0. Callers get no data back from call, so they cannot tell whether a request had any effect.
 */
package com.oh.app.modules.applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.quarivik.supercleaner.ui.AppLockManager;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

/**
 * The class keeps no fields, so every request is forwarded to AppLockManager.instance and all lock
 * state lives there.
 */
public final class AppLockProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Returning true tells Android the provider started; no manager is created here, because
        // the manager is reached only through its static instance.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null cursor means a ContentResolver client gets no rows; projection, selection and
        // sortOrder are never read.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No MIME type is reported for any uri.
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
        // Reports zero rows affected; the selection arguments are ignored, as they are in update
        // below.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    // Dispatches the requested operation to the app lock manager; always returns an empty bundle.
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method is handed to checkNotNull before the switch calls method.hashCode on it.
        Preconditions.checkNotNull(method, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A single Bundle is created here and returned unchanged from every exit, including
        // unknown names and missing extras.
        Bundle result = new Bundle();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), method);
        String value;
        // The switch first matches on method.hashCode, then each case confirms the name with
        // equals. A different name that shares a hash returns the empty bundle without touching
        // the manager.
        switch (method.hashCode()) {
            case -2099036951:
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.instance.startOnMainThread();
                return result;
            case -1710405344: {
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                Integer mode;
                // With null extras, mode stays null and the lock mode is left unchanged.
                if (extras == null) {
                    mode = null;
                } else {
                    // Bundle.getInt yields 0 when the key is absent, so a Bundle without the key
                    // also leads to no change.
                    mode = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only 1 and 2 are accepted. A mode of 2 calls setLockMode(2) and a mode of 1
                // calls setLockMode(1), while 0 or 3 returns without any call.
                if (mode == null || mode.intValue() != 2) {
                    if (mode == null || mode.intValue() != 1) {
                        return result;
                    }
                    AppLockManager.instance.setLockMode(1);
                    return result;
                }
                AppLockManager.instance.setLockMode(2);
                return result;
            }
            case -1516916019:
                // This case and the other package-name cases need non-null extras holding a
                // non-null string; if either is missing, the request is dropped silently.
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                value = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (value == null) {
                    return result;
                }
                // Unlike every other case, this one uses break to leave the switch, so value
                // reaches the setPendingPackage call after it.
                break;
            case -1280782911: {
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String string = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (string == null) {
                    return result;
                }
                AppLockManager.instance.addToWhitelist(string);
                return result;
            }
            case -694753209: {
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String string = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (string == null) {
                    return result;
                }
                AppLockManager.instance.removeUnlockedPackage(string);
                return result;
            }
            case -308995325: {
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String string = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (string == null) {
                    return result;
                }
                AppLockManager.instance.addUnlockedPackage(string);
                return result;
            }
            case -230850860:
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                value = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (value == null) {
                    return result;
                }
                AppLockManager.instance.setTempUnlockPackage(value);
                return result;
            case -142072732:
                // The refresh, reset, start and stop cases take no arguments, so they run even
                // when extras is null.
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.instance.refreshState();
                return result;
            case 166453473:
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.instance.resetState();
                return result;
            case 287379460:
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                // getBoolean defaults to false when the key is absent, and null extras also gives
                // false, so a call with no flag passes false.
                AppLockManager.instance.setScreenOffDelayed(extras == null ? false
                        : extras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return result;
            case 1684417036: {
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String string = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (string == null) {
                    return result;
                }
                AppLockManager.instance.removeFromWhitelist(string);
                return result;
            }
            case 1870749359:
                if (!method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.instance.stopOnMainThread();
                return result;
            default:
                return result;
        }
        AppLockManager.instance.setPendingPackage(value);
        return result;
    }
}
