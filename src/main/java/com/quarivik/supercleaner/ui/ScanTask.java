package com.quarivik.supercleaner.ui;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The photo and video scan of the photo clean home screen: walks the shared storage on a thread of
 * its own, sorts what it finds into {@link PhotoScanner}, and reports to the callback.
 */
public final class ScanTask extends Thread {
    public static final String[] PHOTO_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v"};

    public final PhotoScanner.ScanCallback callback;

    public ScanTask(PhotoScanner.ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<PhotoInfo> found = new ArrayList<>();
            List<PhotoInfo> videos = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), found, videos);
            String screenshotDir = new File(StoragePaths.screenshotDir).getPath();
            for (PhotoInfo photo : found) {
                PhotoScanner.photos.add(photo);
                PhotoScanner.photoSize += photo.size;
                if (photo.size >= PhotoScanner.TOO_LARGE_SIZE) {
                    PhotoScanner.tooLargePhotos.add(photo);
                    PhotoScanner.tooLargeSize += photo.size;
                }
                if (screenshotDir.equals(new File(photo.path).getParent())) {
                    PhotoScanner.screenshots.add(photo);
                    PhotoScanner.screenshotSize += photo.size;
                }
            }
            PhotoScanner.videos.addAll(videos);
            callback.onSuccess();
        } finally {
            PhotoScanner.scanning.set(false);
        }
        callback.onComplete();
    }

    public static void walk(File dir, List<PhotoInfo> photos, List<PhotoInfo> videos) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                walk(file, photos, videos);
            } else if (hasExtension(file, PHOTO_EXTENSIONS)) {
                photos.add(new PhotoInfo(file.getPath(), file.length()));
            } else if (hasExtension(file, VIDEO_EXTENSIONS)) {
                videos.add(new PhotoInfo(file.getPath(), file.length()));
            }
        }
    }

    public static boolean hasExtension(File file, String[] extensions) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
