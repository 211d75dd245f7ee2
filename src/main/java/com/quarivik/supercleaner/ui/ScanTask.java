/*
 * Collects photos and videos by extension in one recursive pass, then adds them to PhotoScanner's
 * shared static lists and totals and groups exact duplicates first by size and then by MD5. The
 * constructor writes the callback into a static field of PhotoScanner, so a later ScanTask
 * replaces it. The scanning flag is reset in finally even when the run throws, but onSuccess and
 * onComplete are called only after a normal run.
 */
package com.quarivik.supercleaner.ui;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The photo and video scan of the photo clean home screen: walks the shared storage on a thread of
 * its own, sorts what it finds into {@link PhotoScanner}, and reports to {@link PhotoScanner#callback}.
 */
public final class ScanTask extends Thread {
    /**
     * hasExtension matches these against the lowercased name, so IMG.JPG counts as a photo.
     */
    public static final String[] PHOTO_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v"};

    public ScanTask(PhotoScanner.ScanCallback callback) {
        PhotoScanner.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<PhotoInfo> found = new ArrayList<>();
            List<PhotoInfo> videos = new ArrayList<>();
            // Both lists are filled before any shared state changes, so PhotoScanner receives
            // results only once the walk is done.
            walk(Environment.getExternalStorageDirectory(), found, videos);
            String screenshotDir = new File(StoragePaths.screenshotDir).getPath();
            for (PhotoInfo photo : found) {
                PhotoScanner.photos.add(photo);
                PhotoScanner.photoSize += photo.size;
                // A photo at or above the threshold is counted both among all photos and among the
                // too-large ones.
                if (photo.size >= PhotoScanner.TOO_LARGE_SIZE) {
                    PhotoScanner.tooLargePhotos.add(photo);
                    PhotoScanner.tooLargeSize += photo.size;
                }
                // Only files directly in the screenshot folder count, because a file in a
                // subfolder has a different parent path.
                if (screenshotDir.equals(new File(photo.path).getParent())) {
                    PhotoScanner.screenshots.add(photo);
                    PhotoScanner.screenshotSize += photo.size;
                }
            }
            PhotoScanner.videos.addAll(videos);
            // Duplicates are searched among photos only, not among videos.
            ActionKeys.setGroups(findDuplicates(found));
            PhotoScanner.callback.onSuccess();
        } finally {
            PhotoScanner.scanning.set(false);
        }
        PhotoScanner.callback.onComplete();
    }

    /** The non-empty photos whose content is byte for byte the same, one group each, the largest first. */
    public static List<PhotoGroup> findDuplicates(List<PhotoInfo> photos) {
        Map<Long, List<PhotoInfo>> bySize = new LinkedHashMap<>();
        for (PhotoInfo photo : photos) {
            List<PhotoInfo> same = bySize.get(photo.size);
            if (same == null) {
                same = new ArrayList<>();
                bySize.put(photo.size, same);
            }
            same.add(photo);
        }
        List<PhotoGroup> groups = new ArrayList<>();
        // A size shared by fewer than two files cannot hold copies, so only files that share a
        // size are hashed, which spares reading most files.
        for (List<PhotoInfo> sameSize : bySize.values()) {
            // empty files are alike but no copies of a photo
            if (sameSize.size() < 2 || sameSize.get(0).size == 0) {
                continue;
            }
            Map<String, List<PhotoInfo>> byDigest = new LinkedHashMap<>();
            for (PhotoInfo photo : sameSize) {
                String digest = digest(new File(photo.path));
                // An unreadable file is left out of every group rather than failing the scan.
                if (digest == null) {
                    continue;
                }
                List<PhotoInfo> same = byDigest.get(digest);
                if (same == null) {
                    same = new ArrayList<>();
                    byDigest.put(digest, same);
                }
                same.add(photo);
            }
            for (List<PhotoInfo> copies : byDigest.values()) {
                if (copies.size() < 2) {
                    continue;
                }
                // The group is named after the file name of its first copy.
                PhotoGroup group = new PhotoGroup(AppContext.getContext(), new File(copies.get(0).path).getName());
                for (PhotoInfo photo : copies) {
                    PhotoItem item = new PhotoItem();
                    item.path = photo.path;
                    item.size = photo.size;
                    item.meta = new PhotoMeta(photo.path, photo.size);
                    group.items.add(item);
                }
                PhotoSorter.instance.sort(group.items);
                groups.add(group);
            }
        }
        Collections.sort(groups, new Comparator<PhotoGroup>() {
            @Override
            public int compare(PhotoGroup a, PhotoGroup b) {
                // The arguments are swapped so that the larger total comes first; e.g. two 4 MB
                // copies (8 MB) come before three 2 MB copies (6 MB).
                return Long.compare(totalSize(b), totalSize(a));
            }
        });
        return groups;
    }

    private static long totalSize(PhotoGroup group) {
        long total = 0;
        for (PhotoItem item : group.items) {
            total += item.size;
        }
        return total;
    }

    /** The MD5 digest of the file's content, or null when it can't be read. */
    public static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            // BigInteger drops leading zeros, so a digest that starts with zero bits gives fewer
            // than 32 hex digits; it is only compared with digests made the same way.
            return new BigInteger(1, md5.digest()).toString(16);
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void walk(File dir, List<PhotoInfo> photos, List<PhotoInfo> videos) {
        // listFiles returns null for an unreadable folder or for a non-folder, and that branch of
        // the walk then ends.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden entries are skipped, files and folders alike, so dot-folders are never
            // entered.
            if (file.getName().startsWith(".")) {
                continue;
            }
            // Directories are walked depth first; the photo extensions are checked before the
            // video ones, and the two lists share no extension.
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
            // The dot is required, so a file named exactly jpg does not match.
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
