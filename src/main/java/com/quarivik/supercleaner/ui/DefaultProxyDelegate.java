package com.quarivik.supercleaner.ui;

/**
 * The {@link ProxyDelegate} in use until another is set: the feature is enabled.
 */
public class DefaultProxyDelegate extends ProxyDelegate {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
