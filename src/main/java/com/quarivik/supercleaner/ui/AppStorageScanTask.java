package com.quarivik.supercleaner.ui;

import android.content.Context;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

/**
 * The clean service's scan of the storage each installed app takes: the apps the filter lets
 * through are read on worker threads ({@link PackageLoadTask}); each result goes to the listener,
 * and the end of the scan is reported as onError(null).
 */
public final class AppStorageScanTask {

    public interface AppStorageScanListener {
        void onAppStorageFound(AppStorageInfo info);

        void onError(CleanError error);
    }

    /** Reads the storage of one package, or null when it can't be read. */
    public interface StorageLoader {
        AppStorageInfo load(String packageName);
    }

    public final Context context;
    public final AppFilter2 appFilter;
    public final AppStorageScanListener listener;
    public final StorageLoader storageLoader;
    public final PackageLoadTask<String, AppStorageInfo> loadTask;
    public volatile boolean cancelled;

    public AppStorageScanTask(AppFilter2 appFilter, AppStorageScanListener listener) {
        this.context = AppContext.context;
        this.appFilter = appFilter;
        this.listener = listener;
        AppStorageInfoProvider provider = new AppStorageInfoProvider();
        this.storageLoader = provider::getStorageInfo;
        this.loadTask = new ScanTask(this);
    }

    /** The worker pool of one scan; it knows the scan it works for. */
    public static final class ScanTask extends PackageLoadTask<String, AppStorageInfo> {
        public final AppStorageScanTask owner;

        public ScanTask(AppStorageScanTask owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public void onResult(boolean finished, AppStorageInfo info) {
            if (finished) {
                owner.listener.onError(null);
            } else if (!owner.cancelled) {
                owner.listener.onAppStorageFound(info);
            }
        }
    }
}
