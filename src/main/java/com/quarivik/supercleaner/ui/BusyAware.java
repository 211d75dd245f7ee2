package com.quarivik.supercleaner.ui;

/** A screen that is busy with work the user should not interrupt. */
public interface BusyAware {
    boolean isBusy();

    void setBusy(boolean busy);
}
