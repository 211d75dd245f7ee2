/*
 * Reads storage figures through the application context. The constructor looks up, by reflection
 * on the package manager's runtime class, a method that takes a long and a PackageSizeObserver.
 * getTotalStorageSize computes the size of the data partition with StatFs.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Get storage size about system, phone memory.
 */
public final class StorageSizeHelper {
    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final Context context;
    public Method packageSizeMethod;

    public StorageSizeHelper() {
        Context appContext = AppContext.context;
        Preconditions.checkExpressionNotNull(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        context = appContext;
        try {
            // getMethod finds only public methods. Any failure is reported rather than thrown,
            // which leaves packageSizeMethod null.
            packageSizeMethod = context.getPackageManager().getClass().
                    getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.TYPE, PackageSizeObserver.class);
            if (packageSizeMethod != null) {
                packageSizeMethod.setAccessible(true);
            }
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Preconditions.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Returns the total size of the data partition in bytes.
     */
    public final long getTotalStorageSize() {
        File path = Environment.getDataDirectory();
        if (path == null) {
            return 0;
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // Block count times block size: for example, 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        long size = totalBlocks * blockSize;
        return size;
    }

}
