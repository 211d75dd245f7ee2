/*
 * Supplies the platform default typeface for every request and ignores the requested path. The
 * result is passed through a Preconditions check before it is returned.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Typeface;

public final class DefaultTypefaceProvider extends TypefaceLoader2 {
    @Override
    public Typeface loadTypeface(String path) {
        Typeface typeface = Typeface.DEFAULT;
        Preconditions.checkResultNotNull(typeface, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return typeface;
    }
}
