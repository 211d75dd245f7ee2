package com.quarivik.supercleaner.ui;

import android.view.accessibility.AccessibilityEvent;

/** Takes the accessibility events that {@link AccessibilityController} hands on. */
public interface AccessibilityHandler {
    void handleEvent(AccessibilityEvent event);
}
