package com.quarivik.supercleaner.ui;

// Marks a file type scan as finished so that it reports its end only once.
public final class ScanGuard {
    public boolean done;
}
