package com.quarivik.supercleaner.ui;

/**
 * Part of the animation engine stand-in: the engine's input layer, which the stand-in renderer does not feed.
 */
public class LayerManager {
}
