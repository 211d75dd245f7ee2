package com.oh.app.modules.photovideoclean;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * One shared storage folder for the photo tests: the photo screens keep the screenshot folder's path in a constant
 * ({@code StoragePaths.screenshotDir}), which must stay right from one test to the next. Emptied for each test.
 */
final class PhotoStorage {
    static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "photo-tests-" + ProcessHandle.current().pid());

    private PhotoStorage() {
    }

    static void use() {
        delete(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
