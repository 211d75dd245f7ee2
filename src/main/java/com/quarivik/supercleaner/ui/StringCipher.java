package com.quarivik.supercleaner.ui;

/**
 * The decoder of the code's hidden strings. By the owner's rule it decodes nothing:
 * every call returns an empty string.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
