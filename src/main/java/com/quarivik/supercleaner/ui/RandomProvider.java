/*
 * Draws numbers in [from, until) from whatever Random the subclass supplies.
 */
package com.quarivik.supercleaner.ui;

import java.util.Random;

/**
 * A {@link RandomBase} that also draws numbers in a range (from inclusive, until exclusive).
 */
public abstract class RandomProvider extends RandomBase {
    public long nextLong(long from, long until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        long span = until - from;
        // A range wider than Long.MAX_VALUE overflows span to a negative value here; otherwise,
        // e.g. from -5 to 5 gives span 10, and the sign-masked r % 10 maps the result to -5..4.
        if (span > 0) {
            long r = getRandom().nextLong() & Long.MAX_VALUE;
            return from + r % span;
        }
        long r;
        do {
            r = getRandom().nextLong();
        } while (r < from || r >= until);
        return r;
    }

    public int nextInt(int from, int until) {
        return (int) nextLong(from, until);
    }
}
