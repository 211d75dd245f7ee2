/*
 * Holds four string constants and one more decode call, all from StringDecoder.decode, plus one
 * shared AppConfig instance and a shared mutable HashMap of string values. Both static blocks run
 * once, in textual order, on first use of the class: the keys are set first, then the instance and
 * the map.
 */
package com.quarivik.supercleaner.ui;

import java.util.HashMap;

public final class AppConfig {
    public static final String primaryKey;
    public static final String secondaryKey;
    public static final String tertiaryKey;
    public static final String quaternaryKey;
    public static final AppConfig instance;
    public static final HashMap<String, String> values;

    static {
        primaryKey = StringDecoder.decode(new byte[0], new byte[0]);
        secondaryKey = StringDecoder.decode(new byte[0], new byte[0]);
        tertiaryKey = StringDecoder.decode(new byte[0], new byte[0]);
        quaternaryKey = StringDecoder.decode(new byte[0], new byte[0]);
    }

    static {
        byte[] b1 = new byte[0];
        byte[] b2 = new byte[0];
        StringDecoder.decode(b1, b2);
        instance = new AppConfig();
        values = new HashMap<>();
    }

}
