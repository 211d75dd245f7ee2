package com.quarivik.supercleaner.ui;

import android.app.Activity;

import java.util.List;

/** Opens the full-screen viewer from the photo grid of the image preview screen. */
public final class PreviewNavigator {
    private PreviewNavigator() {
    }

    public static void openPreview(Activity activity, List<PhotoItem> photos, int index) {
        PhotoPreviewLauncher.launch(activity, photos, index);
    }
}
