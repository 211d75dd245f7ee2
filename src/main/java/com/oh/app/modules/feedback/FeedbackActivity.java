/*
 * Shows the feedback page in an OhWebView, with back navigation driven by the web view's own URL
 * history stack. onCreate pads the root below the status bar, installs the toolbar, builds the
 * page URL and loads it. onDestroy tears the web view down and wipes web storage and session
 * cookies. It also nulls a static field that it finds by reflection.
 */
package com.oh.app.modules.feedback;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.MenuHelper;
import com.quarivik.supercleaner.ui.PageAddresses;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.UrlBuilder;
import com.oh.app.R;
import com.oh.app.view.OhWebView;

import java.lang.reflect.Field;
import java.util.Stack;

public final class FeedbackActivity extends BaseDialogActivity {

    public OhWebView webView;

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // The top entry is discarded, and the one below it is reloaded as the previous page.
        final Stack<String> webUrlHistory = webView.history;
        if (!webUrlHistory.empty()) {
            try {
                webUrlHistory.pop();
                // With only one entry, this pop throws EmptyStackException; it is caught, and the
                // default back action runs instead.
                String lastUrl = webUrlHistory.pop();
                webView.loadRawUrl(lastUrl);
                handled = true;
            } catch (Exception e) {
                handled = false;
            }
        }

        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        StatusBarHelper helper = StatusBarHelper.Companion.create(this);
        helper.setup();
        helper.applyInsets();

        // Top padding equals the status bar height, so the content starts below the bar.
        findViewById(R.id.root_view).setPadding(
                0, StatusBarHelper.statusBarHeight, 0, 0);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final View webViewRef = findViewById(R.id.web_view);
        webView = (OhWebView) webViewRef;
        String url = UrlBuilder.build(
                "",
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // PageAddresses picks the feedback page address, using the URL built above.
        webView.loadRawUrl(PageAddresses.get(PageAddresses.FEEDBACK, url));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wrapped platform WebView is stopped and detached before destroy(), because it cannot
        // be used after that call.
        final WebView originWebView = webView.webView;
        originWebView.stopLoading();
        originWebView.onPause();
        originWebView.clearHistory();
        originWebView.clearCache(true);
        originWebView.clearFormData();
        originWebView.clearSslPreferences();
        originWebView.destroyDrawingCache();
        originWebView.removeAllViews();
        originWebView.destroy();

        WebStorage.getInstance().deleteAllData();
        // createInstance must run before getInstance, which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(AppContext.context);
        CookieSyncManager.getInstance().startSync();
        // Only session cookies are removed; persistent cookies remain.
        CookieManager.getInstance().removeSessionCookie();
        try {
            final Class<?> reflectedClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Field field = reflectedClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // Sets a static field to null, since the instance argument is null; any failure is
            // only printed.
            field.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button finishes the activity, but the event is still passed to super,
        // whose result is returned.
        if (MenuHelper.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
