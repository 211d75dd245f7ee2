package com.quarivik.supercleaner.ui;

import android.content.Context;

/**
 * Part of the animation engine stand-in: makes the input layer for a host; it handles no input.
 */
public final class LayerLoader extends LayerManager {
    public LayerLoader(AnimationHost host, Context context, Object loaderContext, RenderOptions options) {
    }
}
