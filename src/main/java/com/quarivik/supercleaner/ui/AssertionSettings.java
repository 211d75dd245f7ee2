package com.quarivik.supercleaner.ui;

/** Whether Java assertions are on for the app's classes (they are off in a release run). */
public final class AssertionSettings {
    public static final boolean ENABLED = AssertionSettings.class.desiredAssertionStatus();
    public static final boolean enabled = ENABLED;

    private AssertionSettings() {
    }
}
