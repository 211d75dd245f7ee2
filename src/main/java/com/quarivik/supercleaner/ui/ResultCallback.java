package com.quarivik.supercleaner.ui;

/** A callback that takes two values and returns a result (Unit.INSTANCE where there is none). */
public interface ResultCallback<A, B, R> {
    Object invoke(A first, B second);
}
