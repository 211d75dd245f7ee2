package com.quarivik.supercleaner.ui;

/**
 * Identifies the window a view is attached to (see {@link WindowKey}).
 */
public interface WindowToken {
}
