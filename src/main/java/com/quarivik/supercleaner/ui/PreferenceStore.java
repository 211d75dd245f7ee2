package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Parcelable;

/** A named persistent key-value store: {@link Preferences} under the name the call screens use. */
public class PreferenceStore extends Preferences {

    /** Opens stores; the code reaches it under several names. */
    public static final Factory Companion = new Factory();
    public static final Factory INSTANCE = Companion;
    public static final Factory registry = Companion;

    public PreferenceStore(Context context, String storeName) {
        super(context, storeName, false, null);
    }

    public void putObject(String key, Parcelable value) {
        putParcelable(key, value);
    }

    public static final class Factory {

        public PreferenceStore get(String storeName) {
            Preconditions.checkNotNull(storeName, "storeName");
            refreshContext();
            Preconditions.checkNotNull(appContext);
            return new PreferenceStore(appContext, storeName);
        }

        public PreferenceStore open(String storeName) {
            return get(storeName);
        }
    }
}
