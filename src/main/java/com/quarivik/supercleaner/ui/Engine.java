package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Stand-in for the animation engine's renderer (an OpenGL surface in the original): it gives the host a
 * plain, empty view, so the code that places and fades that view runs; it renders nothing.
 */
public final class Engine implements Compositor {
    public final View view;
    public final Object loaderContext;

    public Engine(AnimationHost host, RenderOptions options, FontProvider fontProvider) {
        this.view = new View(host.getAppContext());
        this.loaderContext = host.getAppContext();
    }
}
