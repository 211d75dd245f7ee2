/*
 * Lazily creates one shared instance using double-checked locking on a volatile field, and
 * forwards isEnabled to its delegate.
 */
package com.quarivik.supercleaner.ui;

public class SingletonProxy extends ProxyDelegate {
    public static volatile SingletonProxy instance;
    /**
     * The chained assignment makes delegate and current start as the same DefaultProxyDelegate.
     */
    public ProxyDelegate delegate = current = new DefaultProxyDelegate();
    public ProxyDelegate current;

    public static SingletonProxy getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SingletonProxy.class) {
            if (instance == null) {
                instance = new SingletonProxy();
            }
        }
        return instance;
    }


    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }
}
