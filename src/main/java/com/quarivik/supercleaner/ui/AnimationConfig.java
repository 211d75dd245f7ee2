package com.quarivik.supercleaner.ui;

/**
 * An animation that the engine runs (the engine's application listener).
 */
public interface AnimationConfig {
}
