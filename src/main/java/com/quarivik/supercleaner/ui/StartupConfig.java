package com.quarivik.supercleaner.ui;

/**
 * Whether this process started as one of the app's side processes.
 */
public final class StartupConfig {
    public static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
