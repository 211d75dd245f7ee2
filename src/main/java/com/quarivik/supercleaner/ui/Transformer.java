/*
 * Defines one operation that maps a ContentPayload to another.
 */
package com.quarivik.supercleaner.ui;

public interface Transformer {
    ContentPayload transform(ContentPayload contentInfo);
}
