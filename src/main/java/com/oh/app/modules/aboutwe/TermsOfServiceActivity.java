/*
 * Displays the terms of service page in a web view under a toolbar. The activity uses a
 * translucent status bar and pads its root down by the status bar height so the toolbar stays
 * visible. The toolbar's home item closes the screen.
 */
package com.oh.app.modules.aboutwe;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.PageAddresses;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.OhWebView;

public final class TermsOfServiceActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.getInstance(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper.Companion companion = StatusBarHelper.Companion;
        // Without this top padding the toolbar would sit under the translucent status bar enabled
        // just above.
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // After the toolbar is set up, the web view loads the address that PageAddresses returns
        // for its TERMS key.
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ((OhWebView) findViewById(R.id.web_view)).loadUrl(PageAddresses.get(PageAddresses.TERMS,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = HashUtils.getItemId(new byte[]{}, new byte[]{},
                item);
        // Pressing the toolbar up arrow finishes the activity; the item still reaches the base
        // class, which decides the returned value.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
