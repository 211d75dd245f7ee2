package com.quarivik.supercleaner.ui;

/**
 * The engine's drawing side, as the host hands it out.
 */
public interface Compositor {
}
