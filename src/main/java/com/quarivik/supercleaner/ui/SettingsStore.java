package com.quarivik.supercleaner.ui;

import java.util.Map;

/** The configuration section that {@link AccessibilityController} keeps its settings in. */
public class SettingsStore {
    public static final String SETTINGS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static Map<String, ?> settings;
}
