package com.quarivik.supercleaner.ui;

/** An action that takes nothing and returns a result (Unit.INSTANCE where there is none). */
public interface Invokable<R> {
    Object invoke();
}
