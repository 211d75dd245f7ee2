/*
 * Shows an APK manager fragment below a toolbar, in a screen whose status bar is made transparent.
 * onCreate sets the layout, styles the status bar, pads the root by the status bar height,
 * installs the toolbar as the action bar with an up arrow, and adds the fragment only on first
 * creation. Choosing up finishes the activity.
 */
package com.oh.app.modules.appmanager;

import androidx.appcompat.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.ApkManagerFragment;
import com.quarivik.supercleaner.ui.StatusBarStyler;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;

public final class AppManagerActivity extends BaseDialogActivity {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        StatusBarStyler styler = StatusBarStyler.INSTANCE.from(this);
        styler.applyTransparentStatusBar();
        styler.applyStatusBarPadding();
        ((ViewGroup)findViewById(R.id.root_view)).setPadding(0, StatusBarStyler.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // a recreated screen gets its fragment back from the fragment manager
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ift = fragmentManager.beginTransaction();
            // With a null tag the fragment can only be found again by its container id.
            ift.add(R.id.container, new ApkManagerFragment(), null);
            ift.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is compared with the platform home id, which the up arrow reports; super is
        // still called, so its return value is what the caller gets.
        if (HashUtils.readItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
