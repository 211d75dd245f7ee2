/*
 * Iterates over a ViewGroup's children by index, reading the live child count at each step, and
 * supports removing the child it last returned.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator, ChildIterator {
    public final ViewGroup group;
    public int index;

    @Override
    public boolean hasNext() {
        return this.index < this.group.getChildCount();
    }

    @Override
    public Object next() {
        View child = this.group.getChildAt(this.index++);
        if (child == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return child;
        }
    }

    @Override
    public void remove() {
        // The index steps back first so that the child sliding into the removed slot is not
        // skipped. For example, after returning child 2 (index 3), child 2 is removed and the
        // index becomes 2.
        this.group.removeViewAt(--this.index);
    }

    public ViewGroupIterator(ViewGroup group) {
        this.group = group;
    }
}
