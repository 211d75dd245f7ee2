package com.quarivik.supercleaner.ui;

/** A screen that handles the back key itself; remembers whether it already did. */
public interface BackPressHandler {
    boolean isHandledBack();

    void setHandledBack(boolean handledBack);
}
