package com.quarivik.supercleaner.ui;

/** How the image loader keeps what it decoded: DEFAULT keeps decoded bitmaps in memory for the next request. */
public enum CacheStrategy {
    DEFAULT
}
