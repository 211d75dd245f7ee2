package com.quarivik.supercleaner.ui;

import java.io.File;

/**
 * Hands an offered update to the home screen's update dialog; does nothing when no update is offered.
 */
public final class UpdateResultHandler implements DownloadCallback {
    public final Callback4<String, File, Integer, String, Unit> showDialog;

    public UpdateResultHandler(Callback4<String, File, Integer, String, Unit> showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void download(Boolean available, String url, File apkFile, int versionCode, String versionName) {
        if (Boolean.TRUE.equals(available)) {
            showDialog.invoke(url, apkFile, versionCode, versionName);
        }
    }
}
