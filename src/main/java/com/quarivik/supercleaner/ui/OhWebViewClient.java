package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oh.app.view.OhWebView;

/**
 * Keeps {@link OhWebView} told of page loads: records each page in its history, tracks whether a page is
 * loading and passes both on to its listener.
 */
public final class OhWebViewClient extends WebViewClient {
    public final OhWebView webView;

    public OhWebViewClient(OhWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.isLoading = true;
        OhWebView.pushHistory(webView, url);
        if (webView.webViewListener != null) {
            webView.webViewListener.onPageStateChanged(true, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.isLoading = false;
        if (webView.webViewListener != null) {
            webView.webViewListener.onPageFinished(url);
            webView.webViewListener.onPageStateChanged(false, url);
        }
    }
}
