package com.quarivik.supercleaner.ui;

/**
 * Remote-config loader of the side process. No remote-config server is reached: the app runs on its
 * built-in defaults, so loading this class is all that the start does.
 */
public final class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();
}
