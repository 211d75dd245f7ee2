/*
 * Gives many named entry points that come down to a few behaviours: null checks that throw
 * NullPointerException, failures that always throw IllegalStateException, equality through
 * Objects.equals, and joins of two values, some also written to logcat. Most methods only forward
 * to checkNotNull, fail, stringPlus or log, so a change to one of these changes every method that
 * calls it.
 */
package com.quarivik.supercleaner.ui;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Null checks, equality tests and string joins that the code calls around its values
 * (the Kotlin-runtime checks of the original build, under one name).
 */
public final class Preconditions {

    /**
     * Tag under which log and logError write to logcat.
     */
    private static final String TAG = "Preconditions";

    private Preconditions() {
    }

    // ---- null checks: throw when the value is null ----

    public static void checkNotNull(Object value) {
        // Throws a NullPointerException with no message; the two-argument form puts the name in
        // the message.
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, Object name) {
        if (value == null) {
            // Example: a null value named "storeName" gives "storeName must not be null". The name
            // is joined by concatenation, so a null name prints as "null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * This method and the ones that follow pass their arguments straight to checkNotNull, so they
     * differ only in name.
     */
    public static void checkNotNullParameter(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullParam(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullValue(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNullValue(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkParam(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkParameter(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkParameterIsNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkParameterNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkExpressionNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkResultNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkValueNotNull(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void checkValid(Object value) {
        checkNotNull(value);
    }

    public static void checkValid(Object value, Object name) {
        checkNotNull(value, name);
    }

    /**
     * Only null is rejected; an empty string or collection passes.
     */
    public static void checkNotEmpty(Object value) {
        checkNotNull(value);
    }

    /**
     * These three also only check that the value is not null.
     */
    public static void requireDigits(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void requireLower(Object value, Object name) {
        checkNotNull(value, name);
    }

    public static void setDebugTag(Object value, Object name) {
        checkNotNull(value, name);
    }

    /**
     * Returns the checked value itself, so the call can sit inside an expression, as in x =
     * requireNonNull(y).
     */
    public static <T> T requireNonNull(T value) {
        checkNotNull(value);
        return value;
    }

    public static <T> T requireNonNull(T value, Object name) {
        checkNotNull(value, name);
        return value;
    }

    public static <T> T requireNotNull(T value) {
        checkNotNull(value);
        return value;
    }

    // ---- failures: always throw (a lateinit property or a value read before it was set) ----

    public static void fail(String name) {
        // Always throws. For the name "adapter" the message reads "lateinit property adapter has
        // not been initialized". The method is declared void, so a caller that must return a value
        // still needs its own return or throw after the call.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * This method and the next aliases all forward to fail and throw the same
     * IllegalStateException.
     */
    public static void failNull(String name) {
        fail(name);
    }

    public static void checkInitialized(String name) {
        fail(name);
    }

    public static void checkFieldNotNull(String name) {
        fail(name);
    }

    public static void reportNotInitialized(String name) {
        fail(name);
    }

    public static void throwUninitialized(String name) {
        fail(name);
    }

    public static void throwUninitializedProperty(String name) {
        fail(name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        fail(name);
    }

    /**
     * Unlike fail, these throw NullPointerException; a given message is used unchanged, even null.
     */
    public static void throwNpe() {
        throw new NullPointerException();
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    // ---- equality ----

    public static boolean areEqual(Object a, Object b) {
        // Objects.equals is true when both are null or a.equals(b), and false when only one is
        // null. The methods below give the same answer under other names.
        return Objects.equals(a, b);
    }

    public static boolean checkEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Being static and taking two parameters, this does not override Object.equals(Object).
     */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsString(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean hasText(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqualTo(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNotEmpty(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameValue(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameProcess(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isPrefixed(String value, String prefix) {
        // False if either string is null. Otherwise this is String.startsWith, so an empty prefix
        // matches any value.
        return value != null && prefix != null && value.startsWith(prefix);
    }

    // ---- string joins ----

    public static String stringPlus(Object a, Object b) {
        // Joins the text forms of a and b, with null becoming "null"; for example,
        // stringPlus(null, 5) gives "null5".
        return text(a) + text(b);
    }

    /**
     * This and the following aliases return stringPlus(a, b) and check nothing.
     */
    public static String concat(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String concatPath(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String formatUri(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String check(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkArgument(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkEqual(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkExpression(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkInt(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkState(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String checkValue(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String requireValue(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String resolveProcessName(Object a, Object b) {
        return stringPlus(a, b);
    }

    public static String format(String format, Object... args) {
        // Uses the device's default locale, so digits and decimal marks follow the user's language
        // settings.
        return String.format(Locale.getDefault(), format, args);
    }

    // ---- joins that also go to logcat ----

    public static String log(Object a, Object b) {
        // Builds the joined string, writes it at debug level and returns it, so the call can stand
        // inside an expression.
        String s = stringPlus(a, b);
        Log.d(TAG, s);
        return s;
    }

    /**
     * These forward to log at debug level; only logError and reportError write at error level.
     */
    public static String logDebug(Object a, Object b) {
        return log(a, b);
    }

    public static String logError(Object a, Object b) {
        String s = stringPlus(a, b);
        Log.e(TAG, s);
        return s;
    }

    public static String reportError(Object a, Object b) {
        return logError(a, b);
    }

    public static String logTiming(Object a, Object b) {
        return log(a, b);
    }

    public static String logDuration(Object a, Object b) {
        return log(a, b);
    }

    public static String logValue(Object a, Object b) {
        return log(a, b);
    }

    public static String logPermissions(Object a, Object b) {
        return log(a, b);
    }

    /**
     * Object arrays and int arrays print their elements; for example, new int[]{1, 2} gives "[1,
     * 2]". Other primitive arrays, such as long[], fall through to String.valueOf and print their
     * type and hash.
     */
    private static String text(Object o) {
        if (o instanceof Object[]) {
            return Arrays.toString((Object[]) o);
        }
        if (o instanceof int[]) {
            return Arrays.toString((int[]) o);
        }
        return String.valueOf(o);
    }
}
