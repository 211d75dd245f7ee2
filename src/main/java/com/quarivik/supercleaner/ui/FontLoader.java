package com.quarivik.supercleaner.ui;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads a font from the app's assets by its path, once; null when there is no such font.
 */
public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface loadTypeface(String assetPath) {
        synchronized (cache) {
            if (cache.containsKey(assetPath)) {
                return cache.get(assetPath);
            }
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(AppContext.context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                typeface = null;
            }
            cache.put(assetPath, typeface);
            return typeface;
        }
    }
}
