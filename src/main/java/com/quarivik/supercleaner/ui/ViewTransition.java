package com.quarivik.supercleaner.ui;

/**
 * A transition between two view states, with the listener callbacks it sends.
 */
public abstract class ViewTransition {
    public interface Listener {
        void onTransitionStart(ViewTransition transition);

        void onTransitionEnd(ViewTransition transition);

        void onTransitionCancel(ViewTransition transition);

        void onTransitionPause(ViewTransition transition);
    }
}
