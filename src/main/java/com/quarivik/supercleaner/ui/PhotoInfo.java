package com.quarivik.supercleaner.ui;

/** A photo or video file found by the photo scan: where it is and how big it is. */
public class PhotoInfo {
    public final String path;
    public final long size;

    public PhotoInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
