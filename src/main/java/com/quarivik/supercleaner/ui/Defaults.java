/*
 * Exposes one shared Default instance, built with a null marker, that holds no state.
 */
package com.quarivik.supercleaner.ui;

public abstract class Defaults {

    public static final Default DEFAULT = new Default(null);

    /**
     * Companion Object
     */
    public static final class Default {

        public Default(ConstructorMarker marker) {}

    }

}
