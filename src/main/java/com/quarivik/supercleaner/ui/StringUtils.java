package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * String searching, splitting and padding. The trailing int of the Kotlin-style calls is the
 * mask of the arguments left at their defaults; only lastIndexOf's start index and
 * substringAfterLast's missing value have a default that differs from the value passed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    private static int find(CharSequence text, String part, int from, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(part, Math.max(from, 0));
        }
        for (int i = Math.max(from, 0); i + part.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(CharSequence text, String part, int from, boolean ignoreCase, int mask) {
        return find(text, part, from, ignoreCase);
    }

    public static int indexOf$default(CharSequence text, String part, int from, boolean ignoreCase, int mask) {
        return find(text, part, from, ignoreCase);
    }

    /** Last start of part at or before from (from the end when the start index is defaulted). */
    public static int lastIndexOf(CharSequence text, String part, int from, boolean ignoreCase, int mask) {
        String s = text.toString();
        int start = (mask & 2) != 0 ? s.length() - 1 : from;
        for (int i = Math.min(start, s.length() - part.length()); i >= 0; i--) {
            if (s.regionMatches(ignoreCase, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase, int mask) {
        return find(text, part.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean contains$default(CharSequence text, CharSequence part, boolean ignoreCase, int mask) {
        return contains(text, part, ignoreCase, mask);
    }

    public static boolean startsWith(CharSequence text, String prefix, boolean ignoreCase, int mask) {
        return text.toString().regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean startsWith$default(CharSequence text, String prefix, boolean ignoreCase, int mask) {
        return startsWith(text, prefix, ignoreCase, mask);
    }

    public static boolean startsWithIgnoreCase(CharSequence text, String prefix, boolean ignoreCase) {
        return startsWith(text, prefix, ignoreCase, 0);
    }

    public static boolean nameMatches(CharSequence text, String prefix, boolean ignoreCase, int mask) {
        return startsWith(text, prefix, ignoreCase, mask);
    }

    public static boolean endsWith(CharSequence text, String suffix, boolean ignoreCase, int mask) {
        String s = text.toString();
        return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Every occurrence of oldValue replaced by newValue (an empty oldValue matches nothing). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if (oldValue.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int at;
        while ((at = find(text, oldValue, from, ignoreCase)) >= 0) {
            sb.append(text, from, at).append(newValue);
            from = at + oldValue.length();
        }
        return sb.append(text.substring(from)).toString();
    }

    /**
     * Splits around any of the delimiters (the first that matches at a position wins), keeping
     * empty parts; a limit above zero caps the number of parts. Empty delimiters match nothing.
     */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        requireNonNegative(limit);
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int from = 0;
        int i = 0;
        while (i < s.length() && (limit <= 0 || parts.size() < limit - 1)) {
            String hit = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.regionMatches(ignoreCase, i, d, 0, d.length())) {
                    hit = d;
                    break;
                }
            }
            if (hit == null) {
                i++;
            } else {
                parts.add(s.substring(from, i));
                i += hit.length();
                from = i;
            }
        }
        parts.add(s.substring(from));
        return parts;
    }

    public static List<String> split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return split(text, delimiters, ignoreCase, limit, mask);
    }

    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        if (strings.length == 0) {
            return Collections.singletonList(text.toString());
        }
        return split(text, strings, ignoreCase, limit, mask);
    }

    public static void requireNonNegative(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** The text after the last delimiter; without one, the missing value (the text itself by default). */
    public static String substringAfterLast(String text, String delimiter, String missing, int mask) {
        int at = text.lastIndexOf(delimiter);
        if (at < 0) {
            return (mask & 2) != 0 ? text : missing;
        }
        return text.substring(at + delimiter.length());
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static CharSequence normalize(CharSequence text) {
        return trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    public static String padStart(String text, int length, char padChar) {
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            sb.append(padChar);
        }
        return sb.append(text).toString();
    }

    public static String pad(String text, int length, char padChar) {
        return padStart(text, length, padChar);
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }
}
