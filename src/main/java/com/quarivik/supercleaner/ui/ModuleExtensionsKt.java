package com.quarivik.supercleaner.ui;

/** Twin of StringDecoder for the process manager's hidden strings: it decodes nothing. */
public final class ModuleExtensionsKt {
    private ModuleExtensionsKt() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
