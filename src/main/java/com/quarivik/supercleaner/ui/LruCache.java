/*
 * Keeps a LinkedHashMap in access order, so iterating starts at the least recently used entry.
 * currentSize counts entries, each counting as one. put trims back to maxSize after inserting and
 * removes entries from the front of the map. Each evicted or replaced value goes to onItemEvicted
 * for subclasses. Every public method is synchronized on the cache.
 */
package com.quarivik.supercleaner.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache holding at most {@code maxSize} items; the least recently used go first and are
 * handed to {@link #onItemEvicted}.
 */
public class LruCache<T, Y> {
    /**
     * accessOrder true means get and put move a key to the end of the map.
     */
    public final Map<T, Y> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    public void onItemEvicted(T key, Y item) {
    }

    public synchronized Y get(T key) {
        return cache.get(key);
    }

    public synchronized Y put(T key, Y item) {
        // A cache with maxSize zero or less keeps nothing, and the new item goes straight to
        // onItemEvicted.
        if (maxSize <= 0) {
            onItemEvicted(key, item);
            return null;
        }
        Y old = cache.put(key, item);
        if (old == null) {
            currentSize++;
        } else if (old != item) {
            onItemEvicted(key, old);
        }
        trimToSize(maxSize);
        return old;
    }

    public synchronized Y remove(T key) {
        Y value = cache.remove(key);
        if (value != null) {
            currentSize--;
        }
        return value;
    }

    public synchronized void trimToSize(long size) {
        while (currentSize > size) {
            // The first entry in access order is the least recently used one.
            Map.Entry<T, Y> last = cache.entrySet().iterator().next();
            cache.remove(last.getKey());
            currentSize--;
            onItemEvicted(last.getKey(), last.getValue());
        }
    }
}
