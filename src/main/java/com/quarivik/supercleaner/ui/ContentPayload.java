package com.quarivik.supercleaner.ui;

/**
 * Content handed through a {@link Transformer}.
 */
public class ContentPayload {
}
