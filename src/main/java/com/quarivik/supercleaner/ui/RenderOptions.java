package com.quarivik.supercleaner.ui;

/**
 * Settings the host hands to the animation engine.
 */
public final class RenderOptions {
    public int chunkSize;
    public int bufferSize;
    public int queueSize;
    public int poolSize;
    public boolean soundDisabled;
    public int maxStreams = 16;
}
