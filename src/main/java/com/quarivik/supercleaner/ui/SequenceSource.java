package com.quarivik.supercleaner.ui;

import java.util.Iterator;

/**
 * A lazily walked sequence of values.
 */
public interface SequenceSource<T> {
    Iterator<T> iterator();
}
