package com.oh.device.support;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.quarivik.supercleaner.ui.AppContext;

import java.io.File;

/** Shares the app's files with other apps (install an APK, open a file) through content URIs. */
public class AppFileProvider extends FileProvider {

    /** The authority this provider is registered under in the manifest. */
    public static String authority() {
        return AppContext.context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(AppContext.context, authority(), file);
    }

    public static Uri getUri(File file) {
        return getUriForFile(file);
    }

    public static Uri uriForFile(File file) {
        return getUriForFile(file);
    }
}
