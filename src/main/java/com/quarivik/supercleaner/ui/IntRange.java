/*
 * Holds inclusive bounds; a range whose first value is greater than its last, such as 5..4, is
 * empty.
 */
package com.quarivik.supercleaner.ui;

/** A closed range of ints, first..last. */
public final class IntRange {
    public final int first;
    public final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean isEmpty() {
        return first > last;
    }
}
