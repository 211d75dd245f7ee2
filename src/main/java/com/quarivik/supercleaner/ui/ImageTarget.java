package com.quarivik.supercleaner.ui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** A target of a fixed size whose image a background thread waits for with {@link #get()}. */
public class ImageTarget implements ImageLoadListener {

    public final int width;
    public final int height;
    private final CountDownLatch done = new CountDownLatch(1);
    private Object resource;
    private LoadException failure;

    public ImageTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Waits for the image (a Drawable); throws when it could not be loaded. Not for the main thread. */
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return resource;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget target, boolean isFirstResource) {
        failure = e;
        done.countDown();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, LoadDataSource dataSource,
                                   boolean isFirstResource) {
        this.resource = resource;
        done.countDown();
        return false;
    }
}
