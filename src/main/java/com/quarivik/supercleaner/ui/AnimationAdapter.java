package com.quarivik.supercleaner.ui;

/**
 * Base of the animations that the engine runs.
 */
public abstract class AnimationAdapter implements AnimationConfig {
}
