package com.quarivik.supercleaner.ui;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class CacheRegistry {
    public final HashMap<String, CacheEntry> caches = new HashMap<>();

    public final void closeAll() {
        for (CacheEntry cacheEntry: caches.values()) {
            if (cacheEntry.data != null) {
                synchronized (cacheEntry.data) {
                    Iterator<Object> it = cacheEntry.data.values().iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (next instanceof Closeable) {
                            try {
                                ((Closeable) next).close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            cacheEntry.clear();
        }
        caches.clear();
    }
}
