package com.quarivik.supercleaner.cn;

/**
 * The key of a file that a {@link FileLoader} fetches.
 */
public interface FileKey {
}
