package com.quarivik.supercleaner.ui;

import android.graphics.Typeface;

public abstract class TypefaceLoader2 {
    public abstract Typeface loadTypeface(String path);
}
