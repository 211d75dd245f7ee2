package com.quarivik.supercleaner.ui;

import android.app.Dialog;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Base of the app's screens: the toolbar with its back arrow and the one dialog a screen shows. */
public class BaseActivity extends AppCompatActivity {
    private Dialog shownDialog;

    /** Makes the toolbar the action bar, with the back arrow shown. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setSupportToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    /** Shows the dialog in place of the one shown before, unless the screen is closing. */
    public void showDialog(Dialog dialog) {
        if (isFinishing()) {
            return;
        }
        dismissDialog();
        shownDialog = dialog;
        dialog.show();
    }

    public void dismissDialog() {
        if (shownDialog != null) {
            shownDialog.dismiss();
            shownDialog = null;
        }
    }

    /** Called when the screen stops while the user left it open (home key, another app). */
    public void onEnterBackground() {
        Log.d("BaseActivity", getClass().getSimpleName() + " went to the background");
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
