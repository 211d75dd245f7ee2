package com.quarivik.supercleaner.ui;

/**
 * A group of rows that an {@link ExpandableRecyclerAdapter} shows.
 */
public interface ExpandableGroup {
}
