/*
 * Wraps a WebView and a thin horizontal progress bar in a relative layout, sets up the WebView's
 * settings and clients in the constructor, and keeps a stack of visited URLs. pushHistory adds
 * URLs to that stack. reload reloads the top entry, or the WebView's current URL when the stack is
 * empty. A touch listener on the WebView feeds onWebViewTouch, which compares the press and
 * last-move positions and reports swipe direction to the optional WebViewListener. The listener,
 * the touch coordinates and the history are public fields shared with the static helpers, which
 * take the instance as their first argument.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.ConstructorMarker;
import com.quarivik.supercleaner.ui.OhWebViewClient;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.WebViewChromeClient;
import com.oh.app.common.R;

import java.util.LinkedHashMap;
import java.util.Stack;

public final class OhWebView extends RelativeLayout {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Optional callback target. Both call sites in this class check it for null first, so leaving
     * it unset only silences the swipe reports.
     */
    public WebViewListener webViewListener;
    public boolean isLoading;
    /**
     * Y positions in this view's pixels written by onWebViewTouch: downY at ACTION_DOWN and lastY
     * at each ACTION_MOVE. Their difference at ACTION_UP decides the swipe direction.
     */
    public float lastY;
    public float downY;
    public ProgressBar progressBar;
    /**
     * URLs recorded by pushHistory, newest on top. reload reads the top with peek, which leaves it
     * in place, so repeated reloads reuse the same entry.
     */
    public final Stack<String> history = new Stack<>();
    public CompatWebView webView;

    /**
     * Callbacks raised to the host. In this file only onOverScroll is called: 1 for a downward
     * swipe and 2 for an upward one while the page can still scroll up.
     */
    public interface WebViewListener {
        void onOverScroll(int direction);

        void onPageCleared();

        void onPageFinished(String url);

        void onPageStateChanged(boolean isLoading, String url);

        void onRefreshStateChanged(boolean isRefreshing);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
    }

    /**
     * Passing null turns the swipe reports off, since onWebViewTouch skips a null listener.
     */
    public final void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * The WebView is added before the progress bar, so the bar is drawn over the top edge of the
     * page. Both child views are created and attached before any WebView setting is applied.
     */
    public OhWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // CompatWebView may swap the context below API 23. The -1, -1 layout params are
        // MATCH_PARENT in both directions, so the page fills this layout.
        this.webView = new CompatWebView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setLayoutParams(layoutParams);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        addView(webView);
        this.progressBar = new ProgressBar(context, null, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        // Full width and 3 dp high, truncated to whole pixels. A density of 2.0 gives (int)(2.0 *
        // 3.0) = 6 px, and a density of 1.5 gives (int)4.5 = 4 px.
        layoutParams = new ViewGroup.LayoutParams(-1, (int) (getResources().getDisplayMetrics().density * 3.0f));
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        progressBar.setLayoutParams(layoutParams);
        progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, which shows as the unfilled track.
        progressBar.setBackgroundColor(-1);
        // The fill is a solid color clipped from the left (gravity 3) horizontally (orientation
        // 1). ProgressBar sets the clip level from progress over max, so progress 40 of 100
        // reveals the left 40 percent.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(ColorCompat.getColor(context, R.color.primary_red_light)), 3, 1);
        progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        progressBar.setProgressDrawable(clipDrawable);
        progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // A range of 0 to 100 starting empty matches the percent scale of
        // WebChromeClient.onProgressChanged.
        progressBar.setProgress(0);
        progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        progressBar.setMax(100);
        progressBar = this.progressBar;
        if (progressBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        addView(progressBar);
        setSaveEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Drawing and animation caches keep rendered frames. A transparent (0) cache background
        // and null backgrounds let whatever is behind the page show through.
        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setAnimationCacheEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setDrawingCacheBackgroundColor(0);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setDrawingCacheEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setWillNotCacheDrawing(false);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setSaveEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setBackground(null);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // This layout has no parent yet while its constructor runs, so getRootView returns this
        // layout, and its own background from XML attributes is cleared here.
        webView.getRootView().setBackground(null);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Focusable in touch mode so a tap can give the page keyboard focus, for example for text
        // fields. Scroll bars are hidden in both directions.
        webView.setFocusable(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setFocusableInTouchMode(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setVerticalScrollBarEnabled(false);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.setScrollbarFadingEnabled(true);
        webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        WebSettings settings = webView.getSettings();
        // Content-provider and file URLs can be loaded, but scripts running on file URLs can't
        // read other files or cross-origin content.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        Context viewContext = getContext();
        settings.setAppCachePath(viewContext.getCacheDir().getAbsolutePath());
        // Cache mode -1 is LOAD_DEFAULT: cached resources are used while valid, otherwise the
        // network.
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        // DOM storage, web databases and geolocation are on, with geolocation data kept under the
        // app's files directory.
        settings.setDomStorageEnabled(true);
        viewContext = getContext();
        settings.setGeolocationDatabasePath(viewContext.getFilesDir().toString());
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden. A wide viewport with overview mode lays pages out at their declared width, then
        // zooms out to fit.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Fixes text zoom at 100 percent.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        settings.setLoadsImagesAutomatically(true);
        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // while blocking others.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        // JavaScript is on and may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setSaveFormData(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Both clients are given this layout instance when created.
        webView2.setWebViewClient(new OhWebViewClient(this));
        webView2 = this.webView;
        if (webView2 == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView2.setWebChromeClient(new WebViewChromeClient(this));
        WebView webView3 = this.webView;
        if (webView3 != null) {
            // The listener only observes. onWebViewTouch always returns false, so the WebView
            // still gets every event for scrolling, zooming and taps.
            webView3.setOnTouchListener((view, motionEvent) -> onWebViewTouch(this, view, motionEvent));
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    // Records the URL unless it is empty, has the excluded prefix or repeats the top entry.
    public static final void pushHistory(OhWebView ohWebView, String url) {
        String top = null;
        if (ohWebView == null) {
            throw null;
        }
        Preconditions.checkExpression(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        // Only an exact repeat of the top is dropped. From [a], pushing a leaves [a], pushing b
        // gives [a, b], and pushing a again gives [a, b, a].
        if (url != null && !Preconditions.areEqual(url, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !StringUtils.contains(url, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
            try {
                top = ohWebView.history.peek();
            } catch (Exception e) {
                // An empty history leaves top as null.
            }
            // TextUtils.equals treats a null top as different from any non-null URL, so the first
            // accepted URL always goes in.
            if (!TextUtils.equals(url, top)) {
                ohWebView.history.push(url);
            }
        }
    }

    /**
     * Picks the history top if there is one. Otherwise it uses WebView.getUrl(), which can be null
     * before any page has loaded.
     */
    public static final void reload(OhWebView ohWebView) {
        if (ohWebView == null) {
            throw null;
        }
        String url = null;
        try {
            url = ohWebView.history.peek();
        } catch (Exception e) {
            // Falls back to the current URL when the history is empty.
            WebView webView = ohWebView.webView;
            if (webView == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            url = webView.getUrl();
        }
        // Issues two loads in order: a decoded address through loadRawUrl, then the chosen URL
        // through loadUrl. reload itself leaves the history stack as it was.
        ohWebView.loadRawUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ohWebView.loadUrl(Preconditions.checkExpression(StringDecoder.decode(new byte[]{}, new byte[]{}), url));
    }

    // Reports the vertical swipe direction to the listener; never consumes the event.
    public static final boolean onWebViewTouch(OhWebView ohWebView, View view, MotionEvent motionEvent) {
        Preconditions.checkNotNullParameter(ohWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE. Any other action, cancel
        // included, changes nothing.
        switch (motionEvent.getAction()) {
            case 0:
                ohWebView.downY = motionEvent.getY();
                break;
            case 1:
                float endY = ohWebView.lastY;
                float startY = ohWebView.downY;
                // Direction uses lastY from the last move, not the lift position. A downward swipe
                // needs more than 3 px: down at 200 and last move at 205 gives +5, which reports
                // 1.
                if (endY - startY > 0.0f && Math.abs(endY - startY) > 3.0f) {
                    WebViewListener webViewListener = ohWebView.webViewListener;
                    if (webViewListener != null) {
                        Preconditions.checkNotNull(webViewListener);
                        webViewListener.onOverScroll(1);
                    }
                } else if (ohWebView.lastY - ohWebView.downY < 0.0f && Math.abs(ohWebView.lastY - ohWebView.downY) > 100.0f) {
                    WebView webView = ohWebView.webView;
                    if (webView == null) {
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    if (webView.canScrollVertically(-1)) {
                        WebViewListener listener = ohWebView.webViewListener;
                        if (listener != null) {
                            Preconditions.checkNotNull(listener);
                            listener.onOverScroll(2);
                        }
                    }
                }
                break;
            case 2:
                ohWebView.lastY = motionEvent.getY();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Unlike loadRawUrl, this passes the URL through the Preconditions calls before handing it to
     * the WebView.
     */
    public final void loadUrl(String url) {
        Preconditions.checkNotNullParameter(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.loadUrl(Preconditions.checkExpression(StringDecoder.decode(new byte[]{}, new byte[]{}), url));
    }

    /**
     * Hands the string straight to WebView.loadUrl with no Preconditions calls.
     */
    public final void loadRawUrl(String url) {
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        webView.loadUrl(url);
    }

    /**
     * WebView subclass whose one change is the context it is built on.
     */
    public static final class CompatWebView extends WebView {
        public static final Companion Companion = new Companion(null);

        public CompatWebView(Context context) {
            super(wrapContext(context));
            new LinkedHashMap<>();
        }

        // Below API 23 the WebView is built on a context with a fresh configuration.
        private static Context wrapContext(Context context) {
            Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context = context.createConfigurationContext(new Configuration());
                Preconditions.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
            }
        }
    }
}
