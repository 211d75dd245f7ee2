/*
 * Wraps an MMKV key-value store named per instance and opened through the static Factory against
 * the application context. The first constructor call after a context change runs MMKV.initialize
 * once under initLock. Reads fall back to the caller's default when there is no store, when MMKV
 * returns null or on any Throwable. Writes and removes change the store and then notify a content
 * URI built by ValueNotifyProvider from storeName/key, the same shape registerObserver listens on,
 * so observers hear changes made through this class.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.oh.bb.mmkv.ValueNotifyProvider;
import com.tencent.mmkv.MMKV;

public class Preferences {

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * The context every Factory method opens stores with; refreshContext replaces it when
     * AppContext.context changes.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static final Factory factory = new Factory(null);
    /** The same factory under the other names the code reads it by. */
    public static final Factory Companion = factory;
    public static final Factory INSTANCE = factory;
    public static final Factory Factory = factory;

    /**
     * MMKV.initialize runs once per context: the flag is checked outside and again inside
     * initLock, and refreshContext sets it back to false.
     */
    public static final Object initLock = new Object();
    public static boolean initialized = false;

    /**
     * Takes the running application as the stores' context (it is set when the application
     * attaches); a new application object (a restart of the app's process state) opens the
     * stores anew.
     */
    static synchronized void refreshContext() {
        Context current = AppContext.context;
        if (current != null && current != appContext) {
            appContext = current;
            initialized = false;
        }
    }

    /**
     * Null if opening the store failed; getters then return their defaults and writers only send
     * the notification.
     */
    public MMKV mmkv;
    public final Context context;
    public final String storeName;

    /**
     * Every opening method funnels into open, which is single-process, except getMultiProcess and
     * openMultiProcess, which open in multi-process mode. Each call builds a new Preferences.
     */
    public static final class Factory {
        public Factory(Placeholder marker) {
        }

        public Preferences open(@NonNull String storeName) {
            // Refreshed first, so a store opened after the application changes uses the new
            // context and initializes MMKV again.
            refreshContext();
            Preconditions.checkNotNull(storeName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(appContext);
            return new Preferences(appContext, storeName, false, null);
        }

        /**
         * The observer listens on the URI for name/keyName, the same shape the write methods
         * notify, so registerObserver(storeName, key, o) hears putX(key, ...);
         * notifyForDescendants is true. The argument checks sit outside the try. A missing
         * resolver, or any failure inside, leaves the observer unregistered with no sign to the
         * caller.
         */
        public void registerObserver(String name, String keyName, ContentObserver observer) {
            refreshContext();
            Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(keyName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(observer, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Preconditions.checkNotNull(appContext);
                final ContentResolver resolver = appContext.getContentResolver();
                if (resolver != null) {
                    Preconditions.checkNotNull(appContext);
                    resolver.registerContentObserver(
                            ValueNotifyProvider.Companion.buildUri(appContext, name + "/" + keyName),
                            true,
                            observer);
                }
            } catch (Throwable ignored) {
            }
        }

        /**
         * get, getStore, getInstance, create, getOrCreate and forStore all behave exactly as open.
         */
        public Preferences get(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences getStore(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences getInstance(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences create(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences getMultiProcess(@NonNull String storeName) {
            return openMultiProcess(storeName);
        }

        public Preferences getOrCreate(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences forStore(@NonNull String storeName) {
            return open(storeName);
        }

        public Preferences openMultiProcess(@NonNull String storeName) {
            refreshContext();
            Preconditions.checkNotNull(storeName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(appContext);
            return new Preferences(appContext, storeName, true, null);
        }
    }

    /**
     * The static MMKV initialization runs before mmkvWithID, since MMKV must be initialized before
     * a store can be opened.
     */
    public Preferences(@NonNull Context context, @NonNull String storeName, boolean multiprocess, Placeholder marker) {
        this.context = context;
        this.storeName = storeName;
        if (!initialized) {
            synchronized (initLock) {
                if (!initialized) {
                    // Set before MMKV.initialize is called, so a failed initialize is logged and
                    // not retried until refreshContext clears the flag.
                    initialized = true;
                    try {
                        MMKV.initialize(this.context);
                    } catch (Throwable e) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        Preconditions.logError(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), e);
                    }
                }
            }
        }
        // A failure here is logged and the object is still returned, working only on defaults.
        try {
            // 2 is the multi-process mode, 1 the single-process mode
            mmkv = MMKV.mmkvWithID(storeName, multiprocess ? 2 : 1);
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Preconditions.logError(StringDecoder.decode(new byte[]{},
                    new byte[]{}), e);
        }
    }

    /**
     * A null from MMKV keeps defaultValue, as do a missing store or any Throwable; for example, a
     * missing key with default "none" returns "none".
     */
    public String getString(String key, String defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                final String value = mmkv.getString(key, defaultValue);
                if (value != null) {
                    defaultValue = value;
                }
            }
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    /**
     * Same fallback: with no store or on an exception, defaultValue comes back unchanged.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                defaultValue = mmkv.getBoolean(key, defaultValue);
            }
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                defaultValue = mmkv.getInt(key, defaultValue);
            }
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                defaultValue = mmkv.getLong(key, defaultValue);
            }
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    /**
     * The stored value is decoded as clazz; a null from MMKV keeps defaultValue.
     */
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz, T defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                final T value = mmkv.decodeParcelable(key, clazz, defaultValue);
                if (value != null) {
                    defaultValue = value;
                }
            }
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    /**
     * Writes and then notifies the storeName/key URI. The notification goes out even when mmkv is
     * null, and a failure in either step is swallowed, so callers are not told of it.
     */
    public void putString(String key, String value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the number and boolean writers, this one also requires the value to be non-null.
        Preconditions.checkNotNull(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.putString(key, value);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Same write-then-notify steps as putString.
     */
    public void putBoolean(String key, boolean value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.putBoolean(key, value);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }

    public void putInt(String key, int value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.putInt(key, value);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }

    public void putLong(String key, long value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.putLong(key, value);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Stored with encode; getParcelable reads it back.
     */
    public void putParcelable(String key, Parcelable value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.encode(key, value);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Deletes the key and notifies the same URI, so observers see removals just as they see
     * writes.
     */
    public void remove(String key) {
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mmkv != null) {
                mmkv.removeValueForKey(key);
            }
            final ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(
                        ValueNotifyProvider.Companion.buildUri(context, storeName + "/" + key),
                        null);
            }
        } catch (Throwable ignore) {
        }
    }
}
