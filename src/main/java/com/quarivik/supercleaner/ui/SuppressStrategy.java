package com.quarivik.supercleaner.ui;

/**
 * Attaches an exception to another as suppressed.
 */
public abstract class SuppressStrategy {
    public abstract void suppress(Throwable cause, Throwable exception);
}
