package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppStorageInfo;

// Collects the apps' caches that the cache scan finds into the junk clean results (the system cache kind).
public final class AppCacheScanCallback implements CacheCleaner.ResultCallback {

    @Override
    public void onScanned(AppStorageInfo info) {
        if (info.cacheSize <= 0L) {
            return;
        }
        JunkCleanManager.appStorageList.add(info);
        JunkCleanManager.pendingBytes.addAndGet(info.cacheSize);
        JunkCleanManager.INSTANCE.maybeNotifyProgress();
    }

    @Override
    public void onDone() {
        JunkCleanManager.resultFlag = true;
        JunkCleanManager.onItemFinished(JunkCleanManager.INSTANCE, 0);
    }
}
