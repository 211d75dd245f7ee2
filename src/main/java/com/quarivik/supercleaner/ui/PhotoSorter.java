package com.quarivik.supercleaner.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders the photos of a duplicate group: the largest first, as the copy to keep. */
public final class PhotoSorter {
    public static final PhotoSorter instance = new PhotoSorter();

    private PhotoSorter() {
    }

    public void sort(List<PhotoItem> items) {
        Collections.sort(items, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem a, PhotoItem b) {
                return Long.compare(b.size, a.size);
            }
        });
    }
}
