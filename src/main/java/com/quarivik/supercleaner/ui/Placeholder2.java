/*
 * Interface with no members; it declares no behaviour of its own.
 */
package com.quarivik.supercleaner.ui;

public interface Placeholder2 {
}
