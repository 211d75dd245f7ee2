/*
 * Static guards throw on a null value, and the exception type depends on what was checked:
 * NullPointerException for a plain value, IllegalArgumentException for a parameter and
 * IllegalStateException for an expression result; the short-named variants only forward to the
 * long ones.
 */
package com.quarivik.supercleaner.ui;

import android.util.Log;

/** Null checks with the name of what was checked, equality, and a debug log line. */
public final class Checks {
    private static final String TAG = "Checks";

    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter " + name + " must not be null");
        }
    }

    public static void parameterNotNull(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void expressionNotNull(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    /**
     * Two nulls count as equal, and a null a with a non-null b is unequal without equals ever
     * being called.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A Throwable goes to the warning log with its stack trace; any other value is appended to the
     * message, so "size=" with 5 logs "size=5".
     */
    public static void log(String message, Object value) {
        if (value instanceof Throwable) {
            Log.w(TAG, message, (Throwable) value);
        } else {
            Log.d(TAG, message + value);
        }
    }
}
