package com.quarivik.supercleaner.ui;

/**
 * Runs a start-up action handed to it by the application.
 */
public final class ActionDispatcher {
    public final void dispatch(Callback<?> action) {
        action.invoke();
    }
}
