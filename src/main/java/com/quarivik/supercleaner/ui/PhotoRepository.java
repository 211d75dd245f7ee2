/*
 * Turns the scanner's PhotoInfo lists into new PhotoItem objects that carry the same path and
 * size. allPhotos, screenshots and albums copy the scan as it stands at the call. albums reuses
 * PhotoManager's folder grouping and keeps its order. tooLargePhotos is a live view that converts
 * on each read.
 */
package com.quarivik.supercleaner.ui;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The scanned photos ({@link PhotoScanner}) as the image preview screen lists them. */
public final class PhotoRepository {
    public static final PhotoRepository INSTANCE = new PhotoRepository();

    /** The too large photos, read from the scan's current result. */
    public static final List<PhotoItem> tooLargePhotos = new AbstractList<PhotoItem>() {
        // Each get builds a new PhotoItem, so two reads of one index give equal data but different
        // objects. size follows the scan list as it is filled or cleared.
        @Override
        public PhotoItem get(int index) {
            return toItem(PhotoScanner.tooLargePhotos.get(index));
        }

        @Override
        public int size() {
            return PhotoScanner.tooLargePhotos.size();
        }
    };

    private PhotoRepository() {
    }

    public ArrayList<PhotoItem> allPhotos() {
        return toItems(PhotoScanner.photos);
    }

    public ArrayList<PhotoItem> screenshots() {
        return toItems(PhotoScanner.screenshots);
    }

    /** Folder path to the photos in it. */
    public Map<String, List<PhotoItem>> albums() {
        Map<String, List<PhotoItem>> albums = new LinkedHashMap<>();
        for (Map.Entry<String, List<PhotoInfo>> entry : PhotoManager.INSTANCE.getAlbumMap().entrySet()) {
            albums.put(entry.getKey(), toItems(entry.getValue()));
        }
        return albums;
    }

    private static ArrayList<PhotoItem> toItems(List<PhotoInfo> photos) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            items.add(toItem(photo));
        }
        return items;
    }

    private static PhotoItem toItem(PhotoInfo photo) {
        PhotoItem item = new PhotoItem();
        item.path = photo.path;
        item.size = photo.size;
        return item;
    }
}
