package com.quarivik.supercleaner.ui;

/**
 * Marks an iterator that only reads its collection.
 */
public interface KMarker {
}
