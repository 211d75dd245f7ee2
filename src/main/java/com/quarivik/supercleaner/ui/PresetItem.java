package com.quarivik.supercleaner.ui;

import java.util.Map;

/** One preset of {@link AccessibilityController}, as the configuration gives it. */
public class PresetItem {
    public final Map<String, ?> values;

    public PresetItem(Map<String, ?> values) {
        this.values = values;
    }
}
