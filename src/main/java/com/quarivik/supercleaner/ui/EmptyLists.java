/*
 * Holds one shared empty list of strings, for code that needs an empty list without creating a new
 * one.
 */
package com.quarivik.supercleaner.ui;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty, read-only list.
 */
public final class EmptyLists {
    /**
     * Collections.emptyList() is read-only, so add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> INSTANCE = Collections.emptyList();

    private EmptyLists() {
    }
}
