package com.quarivik.supercleaner.ui;

/** Running totals of a scan, clean or download, shared with the callbacks that add to them. */
public final class Progress {
    public long size;
    public long total;
    public long bytesRead;
    public long fileCount;
}
