package com.quarivik.supercleaner.ui;

/** A scan screen that remembers whether its result is ready to show. */
public interface ResultStateHolder {
    boolean isResultReady();

    void setResultReady(boolean ready);
}
