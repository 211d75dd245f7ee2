package com.quarivik.supercleaner.ui;

import java.io.File;

/**
 * Writes the given data to the given output file and returns whether it succeeded.
 *
 *
 * @param <T> The type of the data that will be written to the file.
 */
public interface FileEncoder<T> {
  boolean encode(T data, File file, LoadOptions options);
}
