package com.quarivik.supercleaner.ui;

import android.util.Log;

/**
 * Stand-in for the ad SDK's loader: it loads no ad and answers "no ad" (null) at once.
 */
public final class AdLoader<T extends AdEntry> {
    public static final AdLoader<AdEntry> INSTANCE = new AdLoader<>();

    public final void preload() {
        Log.d("AdLoader", "ads are not part of this build: nothing to preload");
    }

    public final T fetch() {
        return null;
    }
}
