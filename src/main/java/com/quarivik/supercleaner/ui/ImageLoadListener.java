package com.quarivik.supercleaner.ui;

/** Told when an image request fails or its image is ready; returning true means the listener showed it itself. */
public interface ImageLoadListener {
    boolean onLoadFailed(LoadException e, Object model, ImageTarget target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, ImageTarget target, LoadDataSource dataSource,
                            boolean isFirstResource);

    /** Why an image could not be loaded. */
    class LoadException extends Exception {
        public LoadException(String message) {
            super(message);
        }
    }

    /** Where a loaded image came from. */
    enum LoadDataSource {
        LOCAL, MEMORY_CACHE
    }
}
