/*
 * Subclasses supply a Path for the rectangle given by its four edge coordinates.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Path;

public abstract class PathBuilder {

    public abstract Path buildPath(float left, float top, float right, float bottom);
}
