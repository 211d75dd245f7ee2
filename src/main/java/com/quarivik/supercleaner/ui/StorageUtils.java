package com.quarivik.supercleaner.ui;

import android.os.Environment;
import android.os.StatFs;

// Free and total bytes of the external storage.
public final class StorageUtils {
    private StorageUtils() {
    }

    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getTotalSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getTotalBytes();
    }
}
