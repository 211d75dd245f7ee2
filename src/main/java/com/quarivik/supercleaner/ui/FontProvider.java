package com.quarivik.supercleaner.ui;

/**
 * Fonts for the animation engine's text; the stand-in engine draws no text.
 */
public final class FontProvider {
}
