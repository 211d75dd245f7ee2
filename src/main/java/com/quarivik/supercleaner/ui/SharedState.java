package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/**
 * What the app lock guide collects before the password is saved: the apps chosen on the first screen,
 * then the confirmed password and its mode (101 pattern, 102 PIN).
 */
public final class SharedState {
    public static final SharedState unusedInstance = new SharedState();
    public static final ArrayList<String> entries = new ArrayList<>();
    public static String text = "";
    public static int level;

    public static void setConfig(String text, int level) {
        SharedState.text = text;
        SharedState.level = level;
    }
}
