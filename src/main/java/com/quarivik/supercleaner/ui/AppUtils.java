package com.quarivik.supercleaner.ui;

/** Hidden strings: decodes nothing and returns an empty string (see StringDecoder). */
public final class AppUtils {
    private AppUtils() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
