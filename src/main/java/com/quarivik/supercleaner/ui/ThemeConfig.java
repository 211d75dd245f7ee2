/*
 * Config item that reads one string from its source map and turns it into a numeric level through
 * SIZE_MAP.
 */
package com.quarivik.supercleaner.ui;

import java.util.HashMap;
import java.util.Map;

public class ThemeConfig extends ConfigItem {
    public int level;

    public static final Map<String, Integer> SIZE_MAP = new HashMap<>();
    static {
        SIZE_MAP.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 16);
        SIZE_MAP.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 4);
    }

    public ThemeConfig(Map<String, ?> map) {
        super(map);
        String sizeKey = CollectionUtils.getString(map, null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A value that is not a SIZE_MAP key leaves level at its default of 0; a value matching
        // the first key sets it to 16.
        if (SIZE_MAP.containsKey(sizeKey)) {
            level = SIZE_MAP.get(sizeKey);
        }
    }

}
