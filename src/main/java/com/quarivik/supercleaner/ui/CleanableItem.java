package com.quarivik.supercleaner.ui;

/** A running app that a boost can stop: its package and the memory it holds. */
public class CleanableItem {
    public final String packageName;
    /** The key the caches use for it: its package name. */
    public final String id;
    /** Memory the app holds, in bytes. */
    public long size;

    public CleanableItem(String packageName, long size) {
        this.packageName = packageName;
        this.id = packageName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }
}
