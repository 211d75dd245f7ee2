package com.quarivik.supercleaner.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Results of the photo and video scan ({@link ScanTask}): all photos, videos, the too large photos
 * and the screenshots, with their total sizes.
 */
public final class PhotoScanner {
    /** A photo of at least this many bytes counts as too large. */
    public static final long TOO_LARGE_SIZE = 5L * 1024 * 1024;

    public static final PhotoScanner INSTANCE = new PhotoScanner();
    public static final AtomicBoolean scanning = new AtomicBoolean(false);

    public static final List<PhotoInfo> photos = new CopyOnWriteArrayList<>();
    public static final List<PhotoInfo> videos = new CopyOnWriteArrayList<>();
    public static final List<PhotoInfo> tooLargePhotos = new CopyOnWriteArrayList<>();
    public static final List<PhotoInfo> screenshots = new CopyOnWriteArrayList<>();
    public static long photoSize;
    public static long tooLargeSize;
    public static long screenshotSize;
    /** Told of the running scan's end: the screen that started it, or the one made again while it ran. */
    public static volatile ScanCallback callback;

    public interface ScanCallback {
        /** The scan has found the photos and grouped the duplicates. */
        void onSuccess();

        /** The scan is over; the sizes are final. */
        void onComplete();
    }

    public final List<PhotoInfo> getPhotos() {
        return photos;
    }
}
