package com.quarivik.supercleaner.ui;

import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The {@link CacheScanner} of one owner: it keeps the owner and its store and prints them in dumps.
 */
public class CacheScannerImpl extends CacheScanner {
    public final HandleProvider owner;
    public final ViewModelStore store;

    public CacheScannerImpl(HandleProvider owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("CacheScanner{owner=");
        writer.print(owner);
        writer.print(", lifecycle=");
        writer.print(owner.getHandle().getCurrentState());
        writer.println("}");
    }
}
