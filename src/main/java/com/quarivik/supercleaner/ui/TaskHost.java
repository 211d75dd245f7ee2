package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Deletes photos for the photo clean screens: the files go to the recycle bin
 * ({@link JunkDeleteManager}) and leave the scan results; then the callback hears of it.
 * Runs on the caller's (background) thread.
 */
public final class TaskHost {

    public interface Callback {
        void onComplete();
    }

    private TaskHost() {
    }

    /** The duplicates picked on the duplicate photos screen. */
    public static void run(List<? extends PhotoInfo> metas, Callback callback) {
        deletePhotos(metas, callback);
    }

    public static void deletePhotos(List<? extends PhotoInfo> photos, Callback callback) {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            paths.add(photo.path);
        }
        deleteFiles(paths, callback);
    }

    public static void deleteFiles(List<String> paths, Callback callback) {
        JunkDeleteManager.INSTANCE.delete(new ArrayList<>(paths));
        Set<String> gone = new HashSet<>(paths);
        PhotoScanner.photoSize -= removeAll(PhotoScanner.photos, gone);
        PhotoScanner.tooLargeSize -= removeAll(PhotoScanner.tooLargePhotos, gone);
        PhotoScanner.screenshotSize -= removeAll(PhotoScanner.screenshots, gone);
        removeAll(PhotoScanner.videos, gone);
        ActionKeys.removePaths(gone);
        synchronized (PhotoSelection.photos) {
            removeAll(PhotoSelection.photos, gone);
            PhotoSelection.currentIndex = Math.max(0, Math.min(PhotoSelection.currentIndex, PhotoSelection.getCount() - 1));
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** Removes the photos whose path is in paths; returns their total size. */
    public static long removeAll(List<? extends PhotoInfo> list, Set<String> paths) {
        long removed = 0L;
        List<PhotoInfo> matches = new ArrayList<>();
        for (PhotoInfo photo : list) {
            if (paths.contains(photo.path)) {
                matches.add(photo);
                removed += photo.size;
            }
        }
        list.removeAll(matches);
        return removed;
    }
}
