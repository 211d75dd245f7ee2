package com.quarivik.supercleaner.ui;

/**
 * A cache of loaded files on disk.
 */
public interface CacheStore {
    /** Writes one entry into the cache. */
    interface WriteCallback {
    }
}
