/*
 * Chrome client bound to one OhWebView. It forwards custom-view show and hide events to the view's
 * listener and copies page-load progress into the view's progress bar. Before Android M it also
 * reloads the page when the received title contains either of two fixed strings.
 */
package com.quarivik.supercleaner.ui;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oh.app.view.OhWebView;

public final class WebViewChromeClient extends WebChromeClient {

    public final OhWebView webView;

    public WebViewChromeClient(OhWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onHideCustomView() {

        OhWebView.WebViewListener listener = this.webView.webViewListener;
        if (listener != null) {
            // Hiding a custom view is reported to the listener as onPageCleared; with no listener
            // the event is ignored.
            listener.onPageCleared();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

        ProgressBar progressBar = this.webView.progressBar;
        // A null progress bar is treated as an error and raises one instead of skipping the
        // update.
        if (progressBar == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // WebView reports progress from 0 to 100, which the bar receives unchanged.
        progressBar.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title == null) {
            return;
        }
        // The title check runs only below API 23 (Android M), and a match on either string
        // triggers OhWebView.reload; null titles return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (StringUtils.contains(title, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2) || StringUtils.contains(title, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2))) {
            OhWebView.reload(this.webView);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

        OhWebView.WebViewListener listener = this.webView.webViewListener;
        if (listener != null) {
            listener.onShowCustomView(view, customViewCallback);
        }
    }
}
