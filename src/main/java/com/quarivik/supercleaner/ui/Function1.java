package com.quarivik.supercleaner.ui;

/** A function of one argument; its result is Unit.INSTANCE where there is none. */
public interface Function1<P, R> {
    Object invoke(Object value);
}
