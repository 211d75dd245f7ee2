/*
 * Abstract scanner whose factory passes an owner that is both a HandleProvider and an
 * AdapterProvider, together with that owner's adapter, to CacheScannerImpl.
 */
package com.quarivik.supercleaner.ui;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class CacheScanner {
    public static <T extends HandleProvider & AdapterProvider> CacheScanner create(T owner) {
        return new CacheScannerImpl(owner, owner.getAdapter());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
