/*
 * Unchecked exception type that adds no fields or constructors of its own.
 */
package com.quarivik.supercleaner.ui;

public class AnimationException extends RuntimeException {
}
