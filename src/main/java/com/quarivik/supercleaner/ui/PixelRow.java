package com.quarivik.supercleaner.ui;

/**
 * One row of pixels handed to a {@link PixelRenderer}.
 */
public class PixelRow {
}
