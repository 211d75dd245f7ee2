/*
 * Declares a factory producing Size values, immutable pairs holding width and height exactly as
 * passed.
 */
package com.quarivik.supercleaner.ui;

public interface SizeFactory {

    class Size {

        public final int width;

        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    Size newSize(int width, int height);
}
