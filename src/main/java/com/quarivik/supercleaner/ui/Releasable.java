package com.quarivik.supercleaner.ui;

/**
 * Marks a holder of GL objects that belong to one context.
 */
public interface Releasable {
}
