package com.quarivik.supercleaner.ui;

/**
 * The transition a request starts with: the loaded image replaces the placeholder at once, with no animation.
 */
public final class DefaultTransition implements TranscodeTransition<Object> {
    public static final DefaultTransition INSTANCE = new DefaultTransition();

    private DefaultTransition() {
    }
}
