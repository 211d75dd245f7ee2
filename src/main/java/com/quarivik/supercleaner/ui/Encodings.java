package com.quarivik.supercleaner.ui;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets the code reads text with.
 */
public final class Encodings {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
