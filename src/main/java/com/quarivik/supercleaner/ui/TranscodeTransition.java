package com.quarivik.supercleaner.ui;

/**
 * How a loaded image of the given type is put in place of its placeholder (a request builder's transition).
 */
public interface TranscodeTransition<R> {
}
