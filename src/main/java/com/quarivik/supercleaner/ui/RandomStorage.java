/*
 * Thread-local whose initial value in each thread is a new Random.
 */
package com.quarivik.supercleaner.ui;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {

  @Override
  public Object initialValue() {
    return new Random();
  }
}
