package com.quarivik.supercleaner.ui;

/**
 * Holder of the app's configuration, loaded when the main process starts its services.
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
}
