/*
 * Loads preset entries from a map read once through CollectionUtils, cached statically, and wraps
 * each map in the stored list as a PresetItem.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresetLoader {
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static Map<String, ?> cache;

    public static List<PresetItem> getPresets() {
        List<PresetItem> out = new ArrayList<>();
        // The first call copies the loaded map into a HashMap, and later calls reuse that cache.
        if (cache == null) {
            Map<String, ?> map = CollectionUtils.loadMap(KEY);
            cache = new HashMap<>(map);
        }

        List<Map<String, ?>> list = (List<Map<String, ?>>) CollectionUtils.getList(cache, null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty list yields an empty result, and each call returns a new list.
        if (list != null && list.size() > 0) {
            for (Map<String, ?> map : list) {
                out.add(new PresetItem(map));
            }
        }
        return out;
    }

}
