package com.quarivik.supercleaner.ui;

/**
 * Builds error messages from a text and a number.
 */
public final class MessageHelper {
    public static StringBuilder messageBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String message(String prefix, int value) {
        return prefix + value;
    }
}
