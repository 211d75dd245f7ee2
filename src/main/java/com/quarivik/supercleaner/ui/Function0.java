package com.quarivik.supercleaner.ui;

/** A function of no arguments; its result is Unit.INSTANCE where there is none. */
public interface Function0<R> extends Callback<R> {
}
