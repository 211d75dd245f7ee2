/*
 * Provides random numbers from a few abstract primitives, with uniform bounded draws in the
 * half-open range [from, until) built on nextBits, nextInt and nextLong. Power-of-two ranges take
 * bits directly, other ranges use rejection against modulo bias, and overflowing ranges redraw
 * whole values. RandomDefault forwards every call to defaultImpl, the platform-provided instance.
 */
package com.quarivik.supercleaner.ui;

import java.io.Serializable;

public abstract class Random2 {

    /**
     * Companion is created before defaultImpl, but its methods read defaultImpl only when called,
     * so it works once class initialization has finished.
     */
    public static final RandomDefault Companion = new RandomDefault(null);
    public static final Random2 defaultImpl = PlatformRandom.INSTANCE.defaultRandom();

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract long nextLong();

    public abstract boolean nextBoolean();

    public abstract float nextFloat();

    public abstract int nextInt(int until);

    /**
     * Throws IllegalArgumentException when until <= from, so the range is never empty.
     */
    public int nextInt(int from, int until) {
        if ((until > from ? 1 : 0) == 0) {
            String message = CollectionUtils.rangeErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        int range = until - from;
        // until - from wraps negative once the span exceeds Integer.MAX_VALUE, as for from -2 and
        // until Integer.MAX_VALUE. A range of exactly Integer.MIN_VALUE goes on to the
        // power-of-two test, because -MIN_VALUE equals MIN_VALUE.
        if (range <= 0 && range != Integer.MIN_VALUE) {
            // the range overflows an int, so draw until a value falls inside it
            int result;
            do {
                result = nextInt();
            } while (!(from <= result && result < until));
            return result;
        }
        int offset;
        // -range & range keeps only the lowest set bit, so it equals range only for powers of two:
        // 8 passes, while 6 gives 2 and goes to rejection.
        if ((-range & range) == range) {
            offset = nextBits(CollectionUtils.log2(range));
        } else {
            int bits;
            do {
                // bits is a nonnegative 31-bit value; the loop rejects draws whose block of range
                // values would run past Integer.MAX_VALUE, which keeps every offset equally
                // likely.
                bits = nextInt() >>> 1;
                offset = bits % range;
            } while (range - 1 + (bits - offset) < 0);
        }
        return from + offset;
    }

    public long nextLong(long from, long until) {
        if ((until > from ? 1 : 0) == 0) {
            String message = CollectionUtils.rangeErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        long range = until - from;
        if (range > 0L) {
            long offset;
            // A nonzero low half means the set bit lies below bit 32; high == 1 means range is
            // exactly 2^32, filled by one unsigned nextInt; otherwise the top bits come from
            // nextBits and the low 32 from nextInt. For a range of 2^40, high is 256.
            if ((-range & range) == range) {
                int low = (int) range;
                int high = (int) (range >>> 32);
                if (low != 0) {
                    offset = nextBits(CollectionUtils.log2(low)) & 0xffffffffL;
                } else if (high != 1) {
                    offset = ((long) nextBits(CollectionUtils.log2(high)) << 32) + (nextInt() & 0xffffffffL);
                } else {
                    offset = nextInt() & 0xffffffffL;
                }
            } else {
                long bits;
                do {
                    bits = nextLong() >>> 1;
                    offset = bits % range;
                } while (range - 1L + (bits - offset) < 0L);
            }
            return from + offset;
        }
        // the range overflows a long, so draw until a value falls inside it
        long result;
        do {
            result = nextLong();
        } while (!(from <= result && result < until));
        return result;
    }

    /**
     * Serializable, and the Placeholder argument is ignored.
     */
    public static final class RandomDefault extends Random2 implements Serializable {
        public RandomDefault(Placeholder placeholder) {
        }

        @Override
        public int nextBits(int bitCount) {
            return defaultImpl.nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return defaultImpl.nextInt();
        }

        @Override
        public int nextInt(int until) {
            return defaultImpl.nextInt(until);
        }

        /**
         * Even the bounded overloads are forwarded, so defaultImpl's own versions decide how the
         * value is drawn.
         */
        @Override
        public int nextInt(int from, int until) {
            return defaultImpl.nextInt(from, until);
        }

        @Override
        public long nextLong() {
            return defaultImpl.nextLong();
        }

        @Override
        public boolean nextBoolean() {
            return defaultImpl.nextBoolean();
        }

        @Override
        public long nextLong(long from, long until) {
            return defaultImpl.nextLong(from, until);
        }

        @Override
        public float nextFloat() {
            return defaultImpl.nextFloat();
        }
    }
}
