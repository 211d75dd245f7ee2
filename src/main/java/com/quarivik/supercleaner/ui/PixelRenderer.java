/*
 * Declares row-wise pixel writing and decoding, matrix filtering, state access and release.
 */
package com.quarivik.supercleaner.ui;

public interface PixelRenderer {

    void writePixels(PixelRow row, int[] out);

    void decodeRow(PixelRow row, int[] argb8888);

    void release();

    RenderState getState();

    void applyFilter(float[] matrix, int mWidth, int mHeight);
}
