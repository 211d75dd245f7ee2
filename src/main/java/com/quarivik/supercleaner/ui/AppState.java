package com.quarivik.supercleaner.ui;

/**
 * Process-wide state touched (loaded) when the main process starts its services.
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState();
}
