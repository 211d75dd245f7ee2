package com.quarivik.supercleaner.ui;

/**
 * Tells whether a proxied feature is enabled.
 */
public abstract class ProxyDelegate {
    public abstract boolean isEnabled();
}
