package com.quarivik.supercleaner.ui;

/**
 * Marks an {@link Iterable} view of a {@link SequenceSource}.
 */
public interface IterableMarker {
}
