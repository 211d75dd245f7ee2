package com.quarivik.supercleaner.ui;

import java.io.File;

/**
 * Answer of the update check: whether a newer version is offered, where to download it, the file to
 * save it to, and its version.
 */
public interface DownloadCallback {
    void download(Boolean available, String url, File apkFile, int versionCode, String versionName);
}
