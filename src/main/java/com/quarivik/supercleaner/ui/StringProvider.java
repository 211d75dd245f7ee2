package com.quarivik.supercleaner.ui;

import android.text.TextUtils;

import java.util.List;

/** A string setting chosen from a source: its default value, else its first non-empty value. */
public final class StringProvider {

    private final StringListSource source;

    public StringProvider(StringListSource source) {
        this.source = source;
    }

    public String getValue() {
        String value = source.getDefaultValue();
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        List<String> values = source.getValues();
        for (String candidate : values) {
            if (!TextUtils.isEmpty(candidate)) {
                return candidate;
            }
        }
        return value == null ? "" : value;
    }

    public String getName() {
        return getValue();
    }
}
