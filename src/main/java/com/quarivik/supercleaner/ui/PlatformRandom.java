/*
 * Adapts ThreadLocalRandom to Random2. defaultRandom returns a ThreadRandom whose methods each ask
 * ThreadLocalRandom.current() afresh, so one instance can be shared and each call uses the calling
 * thread's generator.
 */
package com.quarivik.supercleaner.ui;

import java.util.concurrent.ThreadLocalRandom;

/** Gives the platform's random source as a {@link Random2} (the thread's own generator). */
public final class PlatformRandom {

    public static final PlatformRandom INSTANCE = new PlatformRandom();

    private PlatformRandom() {
    }

    public Random2 defaultRandom() {
        return new ThreadRandom();
    }

    private static final class ThreadRandom extends Random2 {

        private static ThreadLocalRandom random() {
            return ThreadLocalRandom.current();
        }

        /**
         * Keeps the top bitCount bits of a random int by an unsigned shift; for example, bitCount
         * 3 shifts by 29 and gives 0 to 7. Zero is handled apart because Java takes a shift of 32
         * mod 32, which would leave the whole int.
         */
        @Override
        public int nextBits(int bitCount) {
            return bitCount == 0 ? 0 : random().nextInt() >>> (32 - bitCount);
        }

        @Override
        public int nextInt() {
            return random().nextInt();
        }

        @Override
        public long nextLong() {
            return random().nextLong();
        }

        @Override
        public boolean nextBoolean() {
            return random().nextBoolean();
        }

        @Override
        public float nextFloat() {
            return random().nextFloat();
        }

        @Override
        public int nextInt(int until) {
            return random().nextInt(until);
        }
    }
}
