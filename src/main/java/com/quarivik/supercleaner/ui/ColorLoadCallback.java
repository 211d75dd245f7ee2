/*
 * Handles LockWorker load events for AppColorCache: it passes the package name to the listener
 * stored there, if one is set, then writes an updated int counter to AppColorCache.storage.
 */
package com.quarivik.supercleaner.ui;

public final class ColorLoadCallback implements LockWorker.LoadListener {

    @Override
    public void onLoaded(String packageName) {
        AppColorCache cache = AppColorCache.instance;
        Preconditions.checkNotNullParameter(packageName,
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        AppColorCache.ColorListener listener = AppColorCache.acbListener;
        if (listener != null) {
            listener.onChanged(packageName);
        }

        MmkvStore store = AppColorCache.storage;
        String countKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The read defaults to 0 when the value is absent, so in that case the stored value
        // becomes 1.
        store.putInt(countKey, store.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0) + 1);
    }
}
