package com.quarivik.supercleaner.ui;

/**
 * Options of one load, handed to its decoders and encoders.
 */
public final class LoadOptions {
}
