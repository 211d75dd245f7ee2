/*
 * Declares an empty class with no fields or methods.
 */
package com.quarivik.supercleaner.ui;

public class CleanPlaceholder {
}
