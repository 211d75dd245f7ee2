package com.quarivik.supercleaner.ui;

/**
 * One photo file of the photo screens: where it is (path, media-store id), its size and date, the image hashes that
 * the similar-photo search compares, and whether the user selected it for deletion or marked it to keep.
 */
public final class PhotoItem {
    public int index;
    public long mediaId;
    public long dateTaken;
    public String path = "";
    public long size;
    public long hash0;
    public long hash1;
    public long hash2;
    public PhotoMeta meta;
    public boolean selected;
    public boolean keep;
}
