/*
 * Implements all four ViewTransition.Listener callbacks with empty bodies, so it can be passed
 * wherever a listener is required and nothing should happen, or subclassed to override only the
 * callbacks needed.
 */
package com.quarivik.supercleaner.ui;

public class NoOpTransitionListener implements ViewTransition.Listener {
    @Override
    public void onTransitionStart(ViewTransition transition) {

    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {

    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {

    }

    @Override
    public void onTransitionPause(ViewTransition transition) {

    }

}
