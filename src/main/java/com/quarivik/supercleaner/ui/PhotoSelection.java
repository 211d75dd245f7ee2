package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.List;

/** The photos the full-screen viewer ({@code CompleteShowActivity}) pages through, and the one shown. */
public final class PhotoSelection {
    public static final List<PhotoInfo> photos = new ArrayList<>();
    public static int currentIndex;

    private PhotoSelection() {
    }

    public static int getCount() {
        return photos.size();
    }

    public static PhotoInfo getCurrentPhoto() {
        return photos.get(currentIndex);
    }

    /** Shows these photos from the given one on. */
    public static void set(List<? extends PhotoInfo> list, int index) {
        photos.clear();
        photos.addAll(list);
        currentIndex = Math.max(0, Math.min(index, photos.size() - 1));
    }
}
