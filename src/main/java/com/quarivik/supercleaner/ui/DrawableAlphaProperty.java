/*
 * Exposes a Drawable's alpha as an Integer Property so property-based animators can fade it; get
 * reads getAlpha, set calls setAlpha, and ALPHA is one shared instance to pass to them.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        drawable.setAlpha(alpha);
    }
}
