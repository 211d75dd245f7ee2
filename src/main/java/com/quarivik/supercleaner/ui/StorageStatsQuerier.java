/*
 * Looks up per-app storage sizes through StorageStatsManager for the first storage volume that
 * StorageManager reports. The constructor resolves the managers and the volume UUID, and it sets
 * available only when a usable volume was found. getStorageInfo returns null unless that setup
 * succeeded; otherwise it turns the system StorageStats into an AppStorageInfo. hasPackage answers
 * false for every name.
 */
package com.quarivik.supercleaner.ui;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;
import java.util.UUID;

public final class StorageStatsQuerier implements AppStorageQuerier {

    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * May stay null if the system service is missing; getStorageInfo checks for that before use.
     */
    public StorageStatsManager statsManager;
    public UUID storageUuid;
    /**
     * True only after the constructor resolved a UUID from a non-null first volume.
     */
    public boolean available;

    @Override
    public boolean hasPackage(String packageName) {
        Preconditions.checkNotNullParameter(packageName,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return false;
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkNotNullParameter(packageName,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // These guards cover each early exit of the constructor: no storage manager, no volumes, a
        // null first volume, or no stats service.
        if (!available) {
            return null;
        }

        if (storageUuid == null) {
            return null;
        }

        if (statsManager == null) {
            return null;
        }

        try {
            Preconditions.checkNotNull(statsManager);
            Preconditions.checkNotNull(storageUuid);
            // Queried for the calling process's user; the sizes come back in bytes.
            StorageStats stats =
                    statsManager.queryStatsForPackage(storageUuid, packageName, Process.myUserHandle());
            Preconditions.checkNotNullExpressionValue(stats,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            // Cache bytes go to cacheSize, app bytes to totalSize and data bytes to dataSize, and
            // the label comes from AppLabelLoader.
            AppStorageInfo info = new AppStorageInfo();
            info.setPackageName(packageName);
            info.setAppName(AppLabelLoader.instance.getAppLabel(packageName));
            info.cacheSize = stats.getCacheBytes();
            info.totalSize = stats.getAppBytes();
            info.dataSize = stats.getDataBytes();
            return info;
        } catch (Throwable err) {
            err.printStackTrace();
            Preconditions.logError(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), err);
        }
        return null;
    }

    public StorageStatsQuerier(Context context) {
        Preconditions.checkNotNullParameter(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        PackageManager pm = context.getPackageManager();
        Preconditions.checkNotNullExpressionValue(pm,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        StorageManager storageManager = (StorageManager) context
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // Without a storage manager, statsManager and the UUID stay unset and available stays
        // false.
        if (storageManager == null) {
            return;
        }

        statsManager = (StorageStatsManager) context
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        List<StorageVolume> volumes = storageManager.getStorageVolumes();
        Preconditions.checkNotNullExpressionValue(volumes,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        if (volumes.isEmpty()) {
            return;
        }

        // Only the first listed volume is used, however many are returned.
        StorageVolume volume = volumes.get(0);
        if (volume != null) {
            String uuidString = volume.getUuid();
            // A null or empty UUID string selects StorageManager.UUID_DEFAULT; any other string is
            // parsed as a UUID.
            storageUuid = TextUtils.isEmpty(uuidString) ?
                    StorageManager.UUID_DEFAULT : UUID.fromString(uuidString);
            available = true;
        }
    }

}
