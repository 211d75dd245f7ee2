package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.database.ContentObserver;

/** A named persistent key-value store: {@link Preferences} under the name most screens use. */
public class MmkvStore extends Preferences {

    /** Opens stores; the code reaches it under several names. */
    public static final Factory Companion = new Factory();
    public static final Factory factory = Companion;
    public static final Factory INSTANCE = Companion;

    public MmkvStore(Context context, String storeName, boolean multiProcess) {
        super(context, storeName, multiProcess, null);
    }

    public static final class Factory {

        public MmkvStore get(String storeName) {
            Preconditions.checkNotNull(storeName, "storeName");
            refreshContext();
            Preconditions.checkNotNull(appContext);
            return new MmkvStore(appContext, storeName, false);
        }

        public MmkvStore getStore(String storeName) {
            return get(storeName);
        }

        public MmkvStore obtain(String storeName) {
            return get(storeName);
        }

        public MmkvStore getOrCreate(String storeName) {
            return get(storeName);
        }

        public MmkvStore openStore(String storeName) {
            return get(storeName);
        }

        /** Calls the observer whenever the key of that store is written. */
        public void registerObserver(String storeName, String key, ContentObserver observer) {
            Preferences.factory.registerObserver(storeName, key, observer);
        }
    }
}
