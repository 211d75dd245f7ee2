package com.quarivik.supercleaner.ui;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

// Turns each file the native space scan reports into a FileTypeInfo (path, type, size, last modified) for the listener.
public final class ScanSpaceCallback implements INativeCallback {
    public final long[] totalSize;
    public final StorageScanner scanner;

    public ScanSpaceCallback(long[] totalSize, StorageScanner scanner) {
        this.totalSize = totalSize;
        this.scanner = scanner;
    }

    @Override
    public void onProgress(String path, int type, long size, long dataSize, long lastModified) {
        if (path == null) {
            return;
        }
        totalSize[0] += size;
        FileTypeInfo info = new FileTypeInfo();
        info.setTypeName(path);
        info.typeId = type;
        info.fileCount = size;
        info.dataSize = dataSize;
        info.totalSize = lastModified;
        scanner.listener.onFileFound(info);
    }
}
