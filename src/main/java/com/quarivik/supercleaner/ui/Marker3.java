/*
 * Declares an empty interface named Marker3 with no methods or constants.
 */
package com.quarivik.supercleaner.ui;

public interface Marker3 {
}
