package com.quarivik.supercleaner.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The scanned photos as the album screen reads them: all, the screenshots, and one album per folder. */
public final class PhotoManager {
    public static final PhotoManager INSTANCE = new PhotoManager();

    public final ArrayList<PhotoInfo> getAllPhotos() {
        return new ArrayList<>(PhotoScanner.photos);
    }

    public final ArrayList<PhotoInfo> getScreenshotPhotos() {
        return new ArrayList<>(PhotoScanner.screenshots);
    }

    /** Folder path to the photos in it, in the order the scan found them. */
    public final Map<String, List<PhotoInfo>> getAlbumMap() {
        Map<String, List<PhotoInfo>> albums = new LinkedHashMap<>();
        for (PhotoInfo photo : PhotoScanner.photos) {
            String folder = new File(photo.path).getParent();
            List<PhotoInfo> album = albums.get(folder);
            if (album == null) {
                album = new ArrayList<>();
                albums.put(folder, album);
            }
            album.add(photo);
        }
        return albums;
    }
}
