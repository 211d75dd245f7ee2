/*
 * parse decodes the whole stream as UTF-8 JSON with Gson into a LinkedHashMap, so the top-level
 * key order follows the text; nested objects and arrays come back as Gson's own map and list
 * types, and numbers as doubles.
 */
package com.quarivik.supercleaner.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a config (a JSON object) into nested maps and lists, keeping the order of its keys.
 */
public final class ConfigParser {
    public static final ConfigParser INSTANCE = new ConfigParser();
    public static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();

    private ConfigParser() {
    }

    public Map<String, Object> parse(InputStream inputStream) throws IOException {
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Gson().fromJson(reader, MAP_TYPE);
            // Gson returns null for empty input, so callers get an empty map instead; the try
            // block closes the reader and, with it, the stream.
            return map == null ? new LinkedHashMap<>() : map;
        }
    }
}
