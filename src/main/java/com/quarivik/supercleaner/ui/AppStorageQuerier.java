package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppStorageInfo;

/** Reads how much storage an installed app takes (code, data, cache). */
public interface AppStorageQuerier {
    /** Whether the package is left out of the storage figures. */
    boolean hasPackage(String packageName);

    /** The storage the package takes, or null when it can't be read. */
    AppStorageInfo getStorageInfo(String packageName);
}
