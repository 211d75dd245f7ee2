package com.quarivik.supercleaner.ui;

/**
 * An entry of the {@link ItemRegistry}.
 */
public class _ItemEntry {
}
