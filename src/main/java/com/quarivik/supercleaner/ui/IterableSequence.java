/*
 * Adapts an Iterable to a callback that takes no arguments.
 */
package com.quarivik.supercleaner.ui;

// Supplies the iterator of the wrapped iterable.
public final class IterableSequence extends LambdaBase implements Callback {

    @Override
    public Object invoke() {
        // Each call asks the iterable for a new iterator rather than reusing an earlier one.
        return iterable.iterator();
    }

    public IterableSequence(Iterable iterable) {
        super(0);
        this.iterable = iterable;
    }

    public final Iterable iterable;
}
