package com.quarivik.supercleaner.ui;

/**
 * The outcome of a {@link LottieTask}: a value, or the exception that stopped it.
 */
public final class LottieResult<V> {
    public final V value;
    public final Throwable exception;

    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
