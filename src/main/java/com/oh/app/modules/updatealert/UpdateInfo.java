package com.oh.app.modules.updatealert;

/**
 * What the update server answers (JSON, read with Gson): the newest version and where its APK is.
 */
public final class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String apkDownloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }
}
