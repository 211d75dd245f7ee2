/*
 * Gives each thread its own Random by reading it from a RandomStorage thread-local, created on
 * first use in that thread.
 */
package com.quarivik.supercleaner.ui;

import java.util.Random;

public final class RandomSource extends RandomBase {

  public final RandomStorage randomStorage = new RandomStorage();

  @Override
  public Random getRandom() {
    Object random = randomStorage.get();
    return (Random) random;
  }
}
