/*
 * Declares an abstract initialize hook plus static atomic holders for a current initializer and an
 * initialized flag; the nested service-loader variant hands each AppModule provider, found through
 * AppModule's own class loader, to AppModule.install in iteration order.
 */
package com.quarivik.supercleaner.ui;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicReference<AppInitializer> instance = new AtomicReference<>();

    public abstract void initialize();

    /**
     * Installs every {@link AppModule} found through the service loader.
     */
    public static class ServiceLoaderInitializer extends AppInitializer {
        @Override
        public void initialize() {
            for (final AppModule appModule :
                    ServiceLoader.load(AppModule.class, AppModule.class.getClassLoader())) {
                try {
                    // Only errors thrown by install are caught: a SecurityException cause is
                    // swallowed so later modules still install, while any other cause is rethrown
                    // and ends the loop.
                    AppModule.install(appModule);
                } catch (ServiceConfigurationError e) {
                    // Modules that fail with a SecurityException are skipped.
                    if (!(e.getCause() instanceof SecurityException)) {
                        throw e;
                    }
                }
            }
        }
    }
}
