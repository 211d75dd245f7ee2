/*
 * Static holder for a shared settings map and one preference key string.
 */
package com.quarivik.supercleaner.ui;

import java.util.Map;

public class SettingsHolder {

    public static Map<String, ?> settings;
    public static final String prefKey = StringDecoder.decode(new byte[0], new byte[0]);
}
