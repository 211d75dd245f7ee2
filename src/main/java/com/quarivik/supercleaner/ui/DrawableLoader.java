package com.quarivik.supercleaner.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** Loads a drawable resource (bitmap or vector) with the given theme. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Resources resources, int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, drawableRes, theme);
    }
}
