/*
 * Keeps each store in a SharedPreferences file named mmkv.<id> in place of MMKV's memory-mapped
 * files, with every write committed at once.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Replacement of the MMKV key-value store (com.tencent:mmkv is native code and not served):
 * each store id keeps its values persistently in the app's private preferences file
 * "mmkv.&lt;id&gt;". Parcelables are kept as their marshalled bytes. Only the members the app
 * calls are here.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must be called once before any store is opened; returns the folder the stores live in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // MMKV's initialize returns its own store folder, by default mmkv under the files folder,
        // while this stub returns the shared_prefs folder.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    @SuppressWarnings("deprecation")
    public static MMKV mmkvWithID(String id, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        // MMKV keeps a multi-process store consistent across processes; the deprecated
        // MODE_MULTI_PROCESS used here does not do so reliably.
        int prefsMode = mode == MULTI_PROCESS_MODE ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        return new MMKV(appContext.getSharedPreferences("mmkv." + id, prefsMode));
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        return this;
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return prefs.edit().putString(key, data).commit();
        } finally {
            parcel.recycle();
        }
    }

    /** Reads a value stored by {@link #encode}, rebuilt through the class's CREATOR. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz, T defaultValue) {
        String data = getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            T value = creator.createFromParcel(parcel);
            return value != null ? value : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }
}
