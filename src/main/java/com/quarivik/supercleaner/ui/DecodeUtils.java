package com.quarivik.supercleaner.ui;

/** Twin of StringDecoder: appends the hidden string (it decodes nothing, so an empty one) to the builder. */
public final class DecodeUtils {
    private DecodeUtils() {
    }

    public static String appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(data, key)).toString();
    }
}
