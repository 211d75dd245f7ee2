/*
 * Holds static names for a preferences file and key, plus a shared map for caching loaded
 * preference values.
 */
package com.quarivik.supercleaner.ui;

import java.util.Map;

public class PrefsCache {
    public static final String PREFS_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String PREFS_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static Map<String, ?> valueCache;
}
