/*
 * Each method forwards its arguments unchanged to the Preconditions method of the same name, so
 * the result and anything thrown come from Preconditions.
 */
package com.quarivik.supercleaner.ui;

/** The Kotlin-runtime checks under their Kotlin name; {@link Preconditions} holds them all. */
public final class Intrinsics {

    /**
     * The private constructor means the class cannot be instantiated and is used only through its
     * static methods.
     */
    private Intrinsics() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Preconditions.areEqual(a, b);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Preconditions.checkParameterIsNotNull(value, name);
    }

    public static void throwNpe() {
        Preconditions.throwNpe();
    }
}
