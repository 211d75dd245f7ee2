/*
 * Declares an empty generic interface over two type parameters, T and V, with no methods.
 */
package com.quarivik.supercleaner.ui;

public interface Converter<T, V> {
}
