package com.quarivik.supercleaner.ui;

import java.util.Map;

/** The settings of {@link AccessibilityController}, as the configuration gives them. */
public class ConfigStore {
    public final Map<String, ?> values;

    public ConfigStore(Map<String, ?> values) {
        this.values = values;
    }
}
