/*
 * Read-only iterator over a caller-supplied array, running from index zero upward, with its cursor
 * kept in a public field that hasNext and next share.
 */
package com.quarivik.supercleaner.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, KMarker {
    public int position;
    public final T[] items;

    public ArrayIterator(final T[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        this.items = array;
    }

    @Override
    public boolean hasNext() {
        return position < items.length;
    }

    @Override
    public T next() {
        try {
            return items[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // items[position++] has already moved the cursor when the access fails, so stepping
            // back keeps position at the array length; e.g. length 2: a third call reads index 2,
            // position goes to 3, then back to 2.
            --position;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
