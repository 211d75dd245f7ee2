/*
 * Carries out one image load. start builds a cache key from the model and the target size. When
 * the cache strategy is DEFAULT it serves a bitmap from a shared memory LRU; otherwise, or on a
 * miss, it decodes on a two-thread daemon pool. The result is posted to the main thread, where
 * deliver drops stale results for recycled views, tells the listeners and the target, and sets the
 * drawable on the view unless a listener reports it handled the image. resize and cacheStrategy
 * must be called before into, because the background task reads those fields.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.quarivik.supercleaner.ui.ImageLoadListener.LoadDataSource;
import com.quarivik.supercleaner.ui.ImageLoadListener.LoadException;

/**
 * One image request: decodes a sampled bitmap of the file or uri off the main thread, then hands it to the
 * ImageView or target on the main thread and tells the listeners.
 */
public class ImageRequestBuilder {

    /**
     * Two daemon threads decode at most two images at a time, and further requests wait in the
     * pool's queue.
     */
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-decoder");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The cache cap in bytes is one eighth of the maximum heap, and sizeOf counts each bitmap's
     * bytes; for example, a 256 MB heap gives a 32 MB cap. Math.min keeps the int cast from
     * overflowing.
     */
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * Used when no size was set and the view has not been laid out yet.
     */
    private static final int DEFAULT_SIZE = 512;
    /** The latest request of each view (main thread only), so a recycled view shows only its own image. */
    private static final Map<ImageView, ImageRequestBuilder> LATEST = new WeakHashMap<>();

    public final ImageRequests requests;
    public final Object model;
    /**
     * Created lazily by into(target, ...).
     */
    public List<ImageLoadListener> listeners;
    public int width;
    public int height;
    /**
     * A null strategy, or any value other than DEFAULT, skips the memory cache for both reading
     * and writing.
     */
    public CacheStrategy cacheStrategy;

    public ImageRequestBuilder(ImageRequests requests, Object model) {
        this.requests = requests;
        this.model = model;
    }

    public ImageRequestBuilder resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequestBuilder cacheStrategy(CacheStrategy strategy) {
        this.cacheStrategy = strategy;
        return this;
    }

    /** The request with its options applied (they are applied as they are set). */
    public ImageRequestBuilder applyOptions() {
        return this;
    }

    public ImageRequestBuilder build() {
        return this;
    }

    public ImageRequestBuilder prepare() {
        return this;
    }

    /** Loads into the view at the size set, else the view's size, else a default size. */
    public void into(ImageView view) {
        // For example, with no resize and a view of width 0 that has not been measured yet, the
        // decode width is 512.
        int w = width > 0 ? width : view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE;
        int h = height > 0 ? height : view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE;
        // Registered before start, because a cache hit is delivered synchronously and must already
        // pass deliver's latest-request check.
        LATEST.put(view, this);
        start(w, h, null, view);
    }

    /** Loads into a target of its own size (priority: loads run in the order asked). */
    public void into(ImageTarget target, ImageLoadListener listener, ImageRequestBuilder options, Object priority) {
        // When options is given, that request takes the listener and is started in place of this
        // one.
        ImageRequestBuilder request = options != null ? options : this;
        // The target is not added here because deliver always adds it, so this keeps it from being
        // told twice.
        if (listener != null && listener != target) {
            if (request.listeners == null) {
                request.listeners = new ArrayList<>();
            }
            request.listeners.add(listener);
        }
        request.start(target.width, target.height, target, null);
    }

    private void start(int w, int h, ImageTarget target, ImageView view) {
        // The size is part of the key, so each size of the same image is cached separately, for
        // example "a.jpg@512x512" and "a.jpg@100x100".
        String key = model + "@" + w + "x" + h;
        // A memory hit is delivered at once on the caller's thread rather than being posted.
        Bitmap cached = cacheStrategy == CacheStrategy.DEFAULT ? MEMORY.get(key) : null;
        if (cached != null) {
            deliver(cached, null, LoadDataSource.MEMORY_CACHE, target, view);
            return;
        }
        DECODER.execute(() -> {
            Bitmap bitmap = null;
            LoadException error = null;
            try {
                bitmap = decodeSampled(requests.context, model, w, h);
                if (bitmap == null) {
                    error = new LoadException("Cannot decode " + model);
                } else if (cacheStrategy == CacheStrategy.DEFAULT) {
                    MEMORY.put(key, bitmap);
                }
            } catch (IOException | RuntimeException e) {
                // Both I/O and runtime failures become a LoadException whose message is the
                // exception's toString.
                error = new LoadException(String.valueOf(e));
            }
            // Copies the results into effectively final locals so the posted lambdas can capture
            // them.
            Bitmap result = bitmap;
            LoadException failure = error;
            if (target != null) {
                MAIN.post(() -> deliver(result, failure, LoadDataSource.LOCAL, target, null));
            } else {
                MAIN.post(() -> deliver(result, failure, LoadDataSource.LOCAL, null, view));
            }
        });
    }

    private void deliver(Bitmap bitmap, LoadException error, LoadDataSource source, ImageTarget target,
                         ImageView view) {
        // A recycled view can be given a newer request before this one finishes; only the view's
        // latest request may touch it.
        if (view != null && LATEST.get(view) != this) {
            return; // the view was given another request meanwhile
        }
        if (view != null) {
            // Clearing the entry means that any later result for this view from an older request
            // no longer matches and is dropped.
            LATEST.remove(view);
        }
        // The activity check applies only to view loads; targets are still told, so a thread
        // waiting in get() is not left blocked.
        if (view != null && requests.boundActivity != null
                && (requests.boundActivity.isFinishing() || requests.boundActivity.isDestroyed())) {
            return;
        }
        // A copy, so listeners added while the callbacks run do not change this loop.
        List<ImageLoadListener> toTell = listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
        if (target != null) {
            toTell.add(target);
        }
        boolean handled = false;
        // On failure the view is left as it was, whatever the listeners return.
        if (bitmap == null) {
            for (ImageLoadListener listener : toTell) {
                handled |= listener.onLoadFailed(error, model, target, true);
            }
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(requests.context.getResources(), bitmap);
        for (ImageLoadListener listener : toTell) {
            // The results are ORed together, so any single true keeps the drawable off the view.
            handled |= listener.onResourceReady(drawable, model, target, source, true);
        }
        if (view != null && !handled) {
            view.setImageDrawable(drawable);
        }
    }

    /** Decodes the image at a power-of-two sample size that keeps it at least w x h. */
    static Bitmap decodeSampled(Context context, Object model, int w, int h) throws IOException {
        // The first pass reads only the image's dimensions and allocates no pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, model)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Dimensions of zero or less mean the stream could not be decoded; the caller turns the
        // null into a LoadException.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the halved image still covers w by h. For example, 4000x3000
        // into 512x512 gives 2000x1500, then 1000x750, then stops because 500 is less than 512, so
        // the sample is 4 and the bitmap is 1000x750.
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The stream is opened again because the bounds pass has already consumed the first one.
        try (InputStream in = open(context, model)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, Object model) throws IOException {
        if (model instanceof Uri) {
            // openInputStream can return null, which is turned into an IOException here so the
            // caller reports a failure.
            InputStream in = context.getContentResolver().openInputStream((Uri) model);
            if (in == null) {
                throw new IOException("No stream for " + model);
            }
            return in;
        }
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        if (model == null) {
            throw new IOException("No image given");
        }
        // Any other model, such as a String, is read as a file path through its toString.
        return new FileInputStream(String.valueOf(model));
    }
}
