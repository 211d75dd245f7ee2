package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public final class MediaFolderChecker {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String TEXT_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final MediaFolderChecker INSTANCE = new MediaFolderChecker();

    public static final String DCIM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    public static final String PICTURES_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    public static final String[] NO_PATHS = new String[]{};

    @SuppressLint("DefaultLocale")
    public boolean isInMediaFolder(File file) {
        try {
            return StringUtils.startsWith(file.getPath().toLowerCase(), DCIM_PATH.toLowerCase(), false, 2) ||
                    StringUtils.startsWith(file.getPath().toLowerCase(), PICTURES_PATH.toLowerCase(), false, 2);
        } catch (Exception e) {
            return false;
        }
    }
}
