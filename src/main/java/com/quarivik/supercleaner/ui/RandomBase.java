package com.quarivik.supercleaner.ui;

import java.util.Random;

/**
 * A source of random numbers backed by a {@link Random}.
 */
public abstract class RandomBase {
    public abstract Random getRandom();
}
