/*
 * Describes one image by width, height, path and name; thumbnail is the only mutable field and
 * stays null until assigned.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;

public class ImageItem {

    public Bitmap thumbnail;
    public final String name;
    public final String path;
    public final int width;
    public final int height;

    public ImageItem(int width, int height, String path, String name, String thumbPath) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.name = name;
    }
}
