package com.quarivik.supercleaner.ui;

/**
 * The decoder of the code's hidden strings. By the owner's rule it decodes nothing:
 * every call returns an empty string.
 */
public final class SquirrelState {

    private SquirrelState() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
