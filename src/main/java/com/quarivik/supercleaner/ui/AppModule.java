package com.quarivik.supercleaner.ui;

/**
 * A module that the app installs at start when the service loader finds it
 * (see {@link AppInitializer.ServiceLoaderInitializer}).
 */
public interface AppModule {
    void onInstall();

    static void install(AppModule module) {
        module.onInstall();
    }
}
