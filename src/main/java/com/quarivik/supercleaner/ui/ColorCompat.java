package com.quarivik.supercleaner.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The callers' name for androidx ContextCompat (colours, permission checks). */
public class ColorCompat extends ContextCompat {
    protected ColorCompat() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
