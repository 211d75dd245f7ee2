package com.quarivik.supercleaner.ui;

import android.os.Environment;

import java.io.File;

/** Folders of the shared storage that the photo screens name. */
public final class StoragePaths {
    /** Where the system saves screenshots. */
    public static final String screenshotDir =
            new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "Screenshots").getPath();

    private StoragePaths() {
    }
}
