package com.oh.clean.module.common;

// What the native scanner reports for each file or folder it finds: path, type, size, a second size and the
// time it was last modified.
public interface INativeCallback {
    void onProgress(String path, int type, long size, long dataSize, long lastModified);
}
