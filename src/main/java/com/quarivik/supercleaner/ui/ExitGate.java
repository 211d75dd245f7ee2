package com.quarivik.supercleaner.ui;

/** A screen that asks before it lets the user leave; remembers whether leaving was allowed. */
public interface ExitGate {
    boolean isExitAllowed();

    void setExitAllowed(boolean allowed);
}
