package com.quarivik.supercleaner.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.oh.app.modules.applock.main.AppLockHomeActivity;

/**
 * Key listener of the app lock's permission dialog; hands the keys to the home screen.
 */
public final class PermissionKeyListener implements DialogInterface.OnKeyListener {
    public final AppLockHomeActivity activity;

    public PermissionKeyListener(AppLockHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return AppLockHomeActivity.onPermissionDialogKey(activity, dialog, keyCode, event);
    }
}
