package com.quarivik.supercleaner.ui;

/**
 * Receives log lines of a running step and is flushed when the step ends.
 */
public interface StepCallback {
    void flush();

    void log(int priority, String message);
}
