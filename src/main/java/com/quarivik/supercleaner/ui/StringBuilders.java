package com.quarivik.supercleaner.ui;

/**
 * Appends a hidden string to a builder and returns the builder's text. Hidden strings
 * decode to nothing (owner's rule), so only the builder's own text remains.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String appendDecodedAndBuild(byte[] data, byte[] key, StringBuilder builder) {
        builder.append(StringDecoder.decode(data, key));
        return builder.toString();
    }
}
