package com.quarivik.supercleaner.ui;

import android.graphics.Typeface;

/**
 * The same font cache as {@link FontLoader}, under the name some views use.
 */
public final class TypefaceManager {
    public static final TypefaceManager INSTANCE = new TypefaceManager();

    public static Typeface loadTypeface(String assetPath) {
        return FontLoader.loadTypeface(assetPath);
    }
}
