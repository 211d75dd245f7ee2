package com.quarivik.supercleaner.ui;

import java.io.File;

/** Sizes of files on disk. */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /** The length of a file, or the total length of the files under a folder. */
    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
