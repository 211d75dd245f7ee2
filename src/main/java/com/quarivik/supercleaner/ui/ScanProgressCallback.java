package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.module.common.INativeCallback;

import java.io.File;
import java.util.Locale;

// Turns each junk file the native scan reports (temporary, log and backup files) into junk for the listener,
// once per path, and adds up their size.
public final class ScanProgressCallback implements INativeCallback {
    public final long[] totalSize;
    public final JunkFileScanner scanner;

    public ScanProgressCallback(long[] totalSize, JunkFileScanner scanner) {
        this.totalSize = totalSize;
        this.scanner = scanner;
    }

    @Override
    public void onProgress(String path, int type, long size, long dataSize, long lastModified) {
        if (path == null) {
            return;
        }
        String lowerPath = path.toLowerCase(Locale.CHINA);
        if (scanner.scannedPaths.contains(lowerPath)) {
            return;
        }
        scanner.scannedPaths.add(lowerPath);
        totalSize[0] += size;
        AppJunkInfo info = new AppJunkInfo();
        info.setFilePath(path);
        info.setFileName(new File(path).getName());
        info.fileSize = size;
        info.modifiedTime = lastModified;
        scanner.listener.onJunkFound(info);
    }
}
