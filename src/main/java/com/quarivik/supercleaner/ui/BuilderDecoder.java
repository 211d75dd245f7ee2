package com.quarivik.supercleaner.ui;

/** The builder's text followed by a hidden suffix, which decodes to nothing (see StringDecoder). */
public final class BuilderDecoder {
    private BuilderDecoder() {
    }

    public static String appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return HashUtils.appendDecoded(data, key, builder);
    }
}
