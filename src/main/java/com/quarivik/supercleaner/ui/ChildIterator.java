package com.quarivik.supercleaner.ui;

/**
 * Marks an iterator over the children of a view group whose remove() detaches the child.
 */
public interface ChildIterator {
}
