package com.quarivik.supercleaner.ui;

/** A file found by the download scan: its kind (1-6, see FileScanner), place, name, time and size. */
public final class ScannedFile {
    public final int type;
    public final String path;
    public final String name;
    public final long modifiedTime;
    public final long size;

    public ScannedFile(int type, String path, String name, long modifiedTime, long size) {
        this.type = type;
        this.path = path;
        this.name = name;
        this.modifiedTime = modifiedTime;
        this.size = size;
    }
}
