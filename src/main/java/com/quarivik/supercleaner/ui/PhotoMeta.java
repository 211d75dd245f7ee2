package com.quarivik.supercleaner.ui;

/** The file behind a photo of the duplicate groups (its path and size). */
public final class PhotoMeta extends PhotoInfo {

    public PhotoMeta(String path, long size) {
        super(path, size);
    }
}
