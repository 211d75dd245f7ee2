/*
 * Decides whether a file lies under the public DCIM or Pictures directory using a case-insensitive
 * path-prefix test. It also exposes a shared instance, media-store image column names, and a
 * projection of ID, date taken and data for queries.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class MediaFolderChecker {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String TEXT_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final MediaFolderChecker INSTANCE = new MediaFolderChecker();

    /**
     * Both roots are resolved once, when the class initializes, so later changes to these storage
     * locations are not picked up.
     */
    public static final String DCIM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    public static final String PICTURES_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    public static final String[] NO_PATHS = new String[]{};

    /** The columns of the media store's images that the photo manager reads. */
    public static final String ID_COLUMN = MediaStore.Images.Media._ID;
    public static final String DATE_COLUMN = MediaStore.Images.Media.DATE_TAKEN;
    public static final String DATA_COLUMN = MediaStore.Images.Media.DATA;
    public static final String[] PROJECTION = new String[]{ID_COLUMN, DATE_COLUMN, DATA_COLUMN};

    @SuppressLint("DefaultLocale")
    public boolean isInMediaFolder(File file) {
        try {
            // The file path and each root are both lowercased first, so
            // /storage/emulated/0/dcim/a.jpg still matches a root ending in DCIM. Any exception,
            // including a NullPointerException from a null file, makes the answer false.
            return StringUtils.startsWith(file.getPath().toLowerCase(), DCIM_PATH.toLowerCase(), false, 2) ||
                    StringUtils.startsWith(file.getPath().toLowerCase(), PICTURES_PATH.toLowerCase(), false, 2);
        } catch (Exception e) {
            return false;
        }
    }
}
