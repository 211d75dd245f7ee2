/*
 * Adapts Lottie's font lookup to one abstract hook: fetchFont hands the requested font family
 * straight to loadTypeface, which subclasses implement.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

public abstract class TypefaceLoader2 extends FontAssetDelegate {
    public abstract Typeface loadTypeface(String path);

    @Override
    public Typeface fetchFont(String fontFamily) {
        return loadTypeface(fontFamily);
    }
}
