package com.quarivik.supercleaner.ui;

import java.util.List;
import java.util.Map;

/**
 * Reads a value of the app's configuration ({@link ConfigStore2}) by its path of keys, falling
 * back to the given default when the path is missing or holds a value of another kind.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T build(T defaultValue, String... path) {
        Object value = lookup(ConfigStore2.getInstance().values, path);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)
                || (defaultValue instanceof List && value instanceof List)) {
            return (T) value;
        }
        return defaultValue;
    }

    public static <T> T create(T defaultValue, String... path) {
        return build(defaultValue, path);
    }

    /** Walks nested maps along the path; null when a step is missing. */
    static Object lookup(Map<String, Object> values, String... path) {
        Object node = values;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }
}
