package com.quarivik.supercleaner.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A cached value holder whose tagged objects {@link CacheRegistry#closeAll()} closes.
 */
public class CacheEntry {
    public final Map<String, Object> data = new HashMap<>();

    public void clear() {
        synchronized (data) {
            data.clear();
        }
    }
}
