package com.quarivik.supercleaner.ui;

// The last scale an animation update set.
public final class ScaleHolder {
    public float scale;
}
