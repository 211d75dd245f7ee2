package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Actions of the update dialog.
 */
public final class UpdateDialogHelper {
    public static void onCloseClick(BaseDialogActivity activity, View view) {
        activity.dismissDialog();
    }
}
