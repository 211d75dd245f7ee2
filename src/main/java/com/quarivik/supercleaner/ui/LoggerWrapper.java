/*
 * StepCallback that passes flush and log calls, with priority and message unchanged, to a
 * delegate. It adds no behavior of its own.
 */
package com.quarivik.supercleaner.ui;

public class LoggerWrapper implements StepCallback {
    public final StepCallback delegate;

    public LoggerWrapper(AccessibilityController controller, StepCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void log(int priority, String message) {
        delegate.log(priority, message);
    }
}
