package com.quarivik.supercleaner.ui;

/** A callback that takes one value and returns a result (Unit.INSTANCE where there is none). */
public interface ActionCallback<P, R> {
    R invoke(P value);
}
