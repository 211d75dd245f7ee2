package com.quarivik.supercleaner.ui;

import android.os.IInterface;

/**
 * Observer handed to the package manager's call that frees cache space to a given size
 * (found by reflection in {@link StorageSizeHelper}): told once the space has been freed.
 */
public interface PackageSizeObserver extends IInterface {
    void onRemoveCompleted(String packageName, boolean succeeded);
}
