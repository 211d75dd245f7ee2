/*
 * Answers per-package storage queries by null-checking the package name and delegating to a
 * querier chosen once from the SDK level, so callers use one type on every API level.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Build;

import com.oh.clean.data.AppStorageInfo;

public final class AppStorageInfoProvider implements AppStorageQuerier {
    public final AppStorageQuerier delegate;

    /**
     * AppContext.context must already be set, because it is null-checked before any querier is
     * built.
     */
    public AppStorageInfoProvider() {
        Context context = AppContext.context;
        Checks.expressionNotNull(context
                , StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

        // API 26 and above get the storage-stats querier and older versions the legacy one. The
        // choice is fixed for this instance's lifetime.
        delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new StorageStatsQuerier(context) : new LegacyStorageQuerier(context);
    }

    @Override
    public boolean hasPackage(String packageName) {
        Checks.parameterNotNull(packageName
                , StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

        return delegate.hasPackage(packageName);
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Checks.parameterNotNull(packageName
                , StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

        return delegate.getStorageInfo(packageName);
    }
}
