/*
 * RandomProvider backed by the calling thread's ThreadLocalRandom, which each method looks up on
 * every call instead of storing it.
 */
package com.quarivik.supercleaner.ui;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Preconditions.checkNotNullExpressionValue(random, "current()");
        return random;
    }

    @Override
    public long nextLong(long from, long until) {
        // The range includes from and excludes until; ThreadLocalRandom throws
        // IllegalArgumentException unless from is less than until.
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }
}
