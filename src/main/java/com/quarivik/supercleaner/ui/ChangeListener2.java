package com.quarivik.supercleaner.ui;

/**
 * Listener that {@link ContextListeners} holds until its context is available.
 */
public interface ChangeListener2 {
}
