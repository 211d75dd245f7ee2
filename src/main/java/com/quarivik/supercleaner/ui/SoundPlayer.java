package com.quarivik.supercleaner.ui;

/**
 * The animation engine's sound output; the stand-in engine plays no sound.
 */
public final class SoundPlayer {
    public SoundPlayer(AnimationHost host, RenderOptions options) {
    }
}
