/*
 * Empty marker interface with no methods. Implementing it adds no behavior by itself.
 */
package com.quarivik.supercleaner.ui;

public interface ConfigMarker {
}
