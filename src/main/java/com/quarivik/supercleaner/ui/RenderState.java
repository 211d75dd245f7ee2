package com.quarivik.supercleaner.ui;

/**
 * The state a {@link PixelRenderer} reports.
 */
public class RenderState {
}
