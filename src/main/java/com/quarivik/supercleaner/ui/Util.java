/*
 * Returns an ArrayDeque with the given initial capacity, which still grows past that size.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Small collection helpers.
 */
public final class Util {
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
