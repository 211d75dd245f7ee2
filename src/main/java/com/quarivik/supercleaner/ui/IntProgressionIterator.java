/*
 * Steps through an int progression from first to last, with both ends included. The constructor
 * marks the progression empty when a positive step has first > last, or a non-positive step has
 * first < last. nextInt advances by step until it returns a value equal to end, so last must be
 * reached exactly. For example, (1, 7, 3) yields 1, 4, 7.
 */
package com.quarivik.supercleaner.ui;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasMore;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasMore = notEmpty;
        // When the progression is empty, next is placed on end while hasMore is false, so the
        // first nextInt call throws NoSuchElementException.
        this.next = !notEmpty ? this.end : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
