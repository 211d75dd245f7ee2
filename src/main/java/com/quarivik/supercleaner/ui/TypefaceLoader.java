/*
 * Builds Typefaces from font resource entries and caches each non-null result under a key made of
 * resource package, id and style. A provider-backed family first tries a named system font, then
 * fetches through FontRequestWorker either synchronously or asynchronously. A files-backed family
 * goes to a platform implementation chosen once at class load from the API level. Results reach an
 * optional FontCallback through a handler.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;

@SuppressLint("NewApi")
public class TypefaceLoader {
    /**
     * Created with capacity 16 and keyed by createCacheKey.
     */
    public static final BoundedCache<String, Typeface> TYPEFACE_CACHE;
    public static final TypefaceImpl IMPL;

    public static Typeface requestFont(Context context, FontFamilyEntry family, Resources resources, int id, int style, FontCallback fontCallback, Handler handler, boolean isRequestFetch) {
        Typeface typeface;
        boolean ready;
        int timeout;
        if (family instanceof ProviderFontFamilyEntry) {
            ProviderFontFamilyEntry providerFamily = (ProviderFontFamilyEntry)family;
            String systemFontFamilyName = providerFamily.systemFontFamilyName;
            typeface = null;
            if (systemFontFamilyName != null && !systemFontFamilyName.isEmpty()) {
                typeface = Typeface.create(systemFontFamilyName, 0);
                final Typeface defaultFont = Typeface.create(Typeface.DEFAULT, 0);
                // An unknown family name resolves to the default face, so that result counts as no
                // match and the code falls through to fetching.
                if (typeface == null || typeface.equals(defaultFont)) {
                    typeface = null;
                }
            }
            if (typeface != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                }
                return typeface;
            }
            // Synchronous when fetching is requested and the fetch strategy is 0, or, without a
            // fetch request, when there is no callback to receive an async result; isRequestFetch
            // false with a callback therefore goes async.
            ready = (isRequestFetch ? (providerFamily.fetchStrategy == 0) : (fontCallback == null));
            timeout = isRequestFetch ? providerFamily.timeout : -1;
            final Handler newHandler = FontCallback.getHandler(handler);
            // Adapts the caller's callback, which may be null, to the FontRequestCallback type the
            // worker expects.
            final FontCallbackAdapter callback = new FontCallbackAdapter(fontCallback);
            final FontRequestSpec resourcesCompat = providerFamily.request;
            final CallbackWithHandler fontRequest = new CallbackWithHandler(callback, newHandler);
            if (ready) {
                typeface = FontRequestWorker.requestFontSync(context, resourcesCompat, fontRequest, style, timeout);
            }
            else {
                typeface = FontRequestWorker.requestFontAsync(context, resourcesCompat, style, null, fontRequest);
            }
        }
        else {
            typeface = IMPL.createFromFontFamilyFilesResourceEntry(context, (FontFilesFamilyEntry)family, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                }
                else {
                    // Failure is reported with code -3 when the files-backed load returns null.
                    fontCallback.callbackFailAsync(-3, handler);
                }
            }
        }
        // Failures are never cached.
        if (typeface != null) {
            TypefaceLoader.TYPEFACE_CACHE.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    public static String createCacheKey(final Resources resources, final int id, final int style) {
        // For package name pkg, id 2131230721 and style 1 the key is pkg-2131230721-1, so each
        // style of the same resource is cached separately.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Forwards FontRequestWorker results to a FontCallback and ignores them when the callback is
     * null.
     */
    public static class FontCallbackAdapter extends FontRequestCallback
    {
        public FontCallback fontCallback;

        public FontCallbackAdapter(final FontCallback fontCallback) {
            this.fontCallback = fontCallback;
        }

        @Override
        public void onTypefaceRetrieved(final Typeface typeface) {
            final FontCallback fontCallback = this.fontCallback;
            if (fontCallback != null) {
                fontCallback.onFontRetrieved(typeface);
            }
        }

        @Override
        public void onFontRequestFailed(final int n) {
            final FontCallback fontCallback = this.fontCallback;
            if (fontCallback != null) {
                fontCallback.onFontRetrievalFailed(n);
            }
        }
    }
    /**
     * Loads one font file resource through the platform implementation and caches it under the
     * same key scheme as requestFont.
     */
    public static Typeface createFromResource(Context context, Resources resources, int id, String value, int style) {
        Typeface typeface = IMPL.createFromResourcesFontFile(context, resources, id, value, style);
        if (typeface != null) {
            String key = createCacheKey(resources, id, style);
            TypefaceLoader.TYPEFACE_CACHE.put(key, typeface);
        }
        return typeface;
    }

    public static Typeface createStyled(final Context context, final Typeface typeface, final int n) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(typeface, n);
    }

    static {
        // Picks the newest implementation the device supports: 29 and up, 28, 26, then 24 only
        // when Api24TypefaceImpl.addFontWeightStyleMethod is non-null, and otherwise the legacy
        // one.
        IMPL = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new Api29TypefaceImpl() : ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? new Api28TypefaceImpl() : ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? new Api26TypefaceImpl() : (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && Api24TypefaceImpl.addFontWeightStyleMethod != null)) ? new Api24TypefaceImpl() : new LegacyTypefaceImpl())));
        TYPEFACE_CACHE = new BoundedCache<String, Typeface>(16);
    }
}
