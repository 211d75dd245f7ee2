/*
 * Tab icon base that seals buildPaths and forwards it to buildIconPaths, so a subclass draws its
 * icon and shadow paths by implementing only that method.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A tab icon whose subclass builds its paths in {@link #buildIconPaths}.
 */
public abstract class PathShapeView extends TabIconView {
    public PathShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void buildIconPaths(Path iconPath, Path shadowPath, int width, int height);

    /**
     * Final, so subclasses cannot bypass the forwarding.
     */
    @Override
    public final void buildPaths(Path iconPath, Path shadowPath, int width, int height) {
        buildIconPaths(iconPath, shadowPath, width, height);
    }
}
