package com.quarivik.supercleaner.ui;

import android.view.accessibility.AccessibilityEvent;

/**
 * {@link AccessibilityController}'s listener on the accessibility service: an event goes to the controller's
 * dispatcher, which hands the latest one to the controller's handler.
 */
public class ServiceDelegate extends IAccessibilityListener.Stub {
    private final AccessibilityController controller;

    public ServiceDelegate(AccessibilityController controller) {
        this.controller = controller;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityController.EventDispatcher dispatcher = controller.dispatcher;
        if (controller.eventHandler == null) {
            return;
        }
        dispatcher.pendingEvent = event;
        dispatcher.handler.removeCallbacks(dispatcher);
        dispatcher.handler.post(dispatcher);
    }

    @Override
    public void onResult(int code, String message) {
    }

    @Override
    public void onInterrupt() {
    }
}
