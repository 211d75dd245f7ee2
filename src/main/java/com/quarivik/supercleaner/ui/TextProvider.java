/*
 * Supplies a piece of text on demand through a single getText method.
 */
package com.quarivik.supercleaner.ui;

public interface TextProvider {
    CharSequence getText();

}
