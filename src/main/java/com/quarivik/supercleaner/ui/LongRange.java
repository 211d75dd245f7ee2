/*
 * Empty when first exceeds last, as in 5..4; 5..5 holds one value.
 */
package com.quarivik.supercleaner.ui;

/** A closed range of longs, first..last. */
public final class LongRange {
    public final long first;
    public final long last;

    public LongRange(long first, long last) {
        this.first = first;
        this.last = last;
    }

    public boolean isEmpty() {
        return first > last;
    }
}
