package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.photovideoclean.CompleteShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Opens the full-screen viewer ({@link CompleteShowActivity}) on a list of photos, at the one given. */
public final class PhotoPreviewLauncher {
    public static final PhotoPreviewLauncher instance = new PhotoPreviewLauncher();

    private PhotoPreviewLauncher() {
    }

    /** Photos deleted since the list was made are left out. */
    public static void launch(Activity activity, List<PhotoItem> photos, int index) {
        List<PhotoInfo> shown = new ArrayList<>();
        int shownIndex = 0;
        for (int i = 0; i < photos.size(); i++) {
            PhotoItem photo = photos.get(i);
            if (i == index) {
                shownIndex = shown.size();
            }
            if (new File(photo.path).exists()) {
                shown.add(new PhotoInfo(photo.path, photo.size));
            }
        }
        shownIndex = Math.min(shownIndex, Math.max(shown.size() - 1, 0));
        PhotoSelection.set(shown, shownIndex);
        activity.startActivity(new Intent(activity, CompleteShowActivity.class));
    }
}
