package com.quarivik.supercleaner.ui;

/**
 * Reports activity lifecycle steps to the process-wide lifecycle ({@link ProcessLifecycleOwner}).
 */
public final class LifecycleReporter {
    /**
     * Told when an activity it is attached to through {@link ActivityTracker} is set up.
     */
    public interface Initializer {
    }
}
