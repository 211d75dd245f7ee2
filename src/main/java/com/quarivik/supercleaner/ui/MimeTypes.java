/*
 * Holds three string sets and one string-to-string map, all filled once when the class is
 * initialized, and offers a single read-only lookup into the map. Each set element and map value,
 * and every map key but one, comes from StringDecoder.decode, so the contents are whatever that
 * call returns for each pair of byte arrays. Java runs static field initializers and the static
 * block in source order, so the video, image and audio sets are built before the static block
 * builds MAP. Callers need no setup: the first use of any member triggers initialization, and
 * lookup afterwards only reads MAP.
 */
package com.quarivik.supercleaner.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Has only static members and declares no constructor, so the implicit public no-argument
 * constructor exists, but instances carry no state of their own.
 */
public class MimeTypes{
    /**
     * Built with double-brace initialization: an anonymous HashSet subclass whose instance
     * initializer runs the seventeen add calls below during construction. Because the initializer
     * sits in a static context, the anonymous class captures no outer instance. A duplicate
     * decoded string is kept once, so the set may hold fewer than seventeen elements. Membership
     * tests use String.equals, so they are case-sensitive.
     */
    public static final Set<String> VIDEO_EXTENSIONS = new HashSet<String>() {{
        // The add calls run in order while the class is being initialized. If one of the decode
        // calls throws, class initialization fails with ExceptionInInitializerError, and later
        // uses of the class fail with NoClassDefFoundError.
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }};
    /**
     * Uses the same construction as VIDEO_EXTENSIONS, with twelve add calls. Static initializers
     * run top to bottom, so this set is built after that one and before AUDIO_EXTENSIONS.
     */
    public static final Set<String> IMAGE_EXTENSIONS = new HashSet<String>() {{
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }};
    /**
     * Sixteen add calls in the same pattern. This is the last field initializer to run before the
     * static block, so code in that block can already read all three sets.
     */
    public static final Set<String> AUDIO_EXTENSIONS = new HashSet<String>() {{
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }};
    /**
     * Declared final without an initializer, so the compiler requires the static block below to
     * assign it exactly once. Until that assignment runs it holds null, which matters only to code
     * that runs during class initialization itself.
     */
    public static final HashMap<String, String> MAP;

    static {
        // These two sets are built and then discarded; they are never stored.
        new HashSet<String>() {{
            // The instance initializer still calls StringDecoder.decode for every entry, so any
            // cost or exception from those calls happens during class initialization even though
            // the resulting strings are not kept.
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }};
        // Eighteen add calls in the same shape as the set above. Once the block ends, the set is
        // unreachable and can be garbage-collected.
        new HashSet<String>() {{
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }};
        // Another anonymous subclass, this time of HashMap, whose initializer runs sixty-seven put
        // calls in order. Within each put, the key expression is evaluated before the value
        // expression. If two keys decode to the same string, the later put replaces the earlier
        // value, so the map keeps one entry per distinct key and its size can be below
        // sixty-seven.
        MAP = new HashMap<String, String>() {{
            // The arguments on each line are independent byte-array pairs, so reordering lines
            // changes nothing unless two keys collide; in that case the lower line's value is the
            // one left in the map.
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }};
    }

    // Returns the value mapped to the given key, or null for an empty key.
    public static String lookup(String extension) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so lookup(null) and
        // lookup("") both return null here without touching MAP. A string made only of spaces is
        // not empty, so it goes on to the map lookup.
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        // HashMap.get matches exactly, using hashCode and String.equals, with no trimming or case
        // folding. An argument that differs from a stored key only in letter case, or by a leading
        // dot, therefore returns null. A key absent from MAP also yields null, the same result as
        // the empty-argument branch, so callers cannot tell the two cases apart from the return
        // value alone.
        return MAP.get(extension);
    }
}
