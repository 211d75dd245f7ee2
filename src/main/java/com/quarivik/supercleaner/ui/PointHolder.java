package com.quarivik.supercleaner.ui;

// The last value an animation update produced.
public final class PointHolder<T> {
    public T value;
}
