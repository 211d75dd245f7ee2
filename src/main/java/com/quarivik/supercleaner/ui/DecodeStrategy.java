package com.quarivik.supercleaner.ui;

/**
 * Which data a decoded resource is cached from.
 */
public enum DecodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
