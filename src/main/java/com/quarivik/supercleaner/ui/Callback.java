package com.quarivik.supercleaner.ui;

/** A callback that takes nothing; its result is Unit.INSTANCE where there is none. */
public interface Callback<R> {
    Object invoke();
}
