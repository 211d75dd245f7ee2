package com.quarivik.supercleaner.ui;

/**
 * A loaded value with its size, handed back to its pool with {@link #recycle()}.
 */
public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
