/*
 * Builds one directory junk record for each report and hands it straight to the scanner's
 * listener, with no de-duplication and no totals; type and dataSize are not used.
 */
package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.module.common.INativeCallback;

import java.io.File;

// Turns each app cache folder (Android/data/<package>/cache) the native scan reports into junk of that package.
public final class ScanAppCacheCallback implements INativeCallback {
    public final JunkScanner scanner;

    public ScanAppCacheCallback(JunkScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onProgress(String path, int type, long size, long dataSize, long lastModified) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        File packageDir = dir.getParentFile();
        AppJunkInfo info = new AppJunkInfo();
        // Example: .../Android/data/com.example.app/cache gives the package com.example.app, which
        // also becomes the label; a path with no parent gives an empty name.
        info.setPackageName(packageDir == null ? "" : packageDir.getName());
        info.setLabel(info.packageName);
        info.setFilePath(path);
        info.setFileName(dir.getName());
        info.isDirectory = true;
        info.fileSize = size;
        info.modifiedTime = lastModified;
        scanner.listener.onJunkFound(info);
    }
}
