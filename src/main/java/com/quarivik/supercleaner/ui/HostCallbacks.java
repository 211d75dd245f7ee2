package com.quarivik.supercleaner.ui;

/**
 * Marks a home tab page that hosts another module's view (the calendar card).
 */
public interface HostCallbacks {
}
