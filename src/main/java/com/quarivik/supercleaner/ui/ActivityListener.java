package com.quarivik.supercleaner.ui;

// The state a screen keeps about its exit dialogs while a scan runs.
public interface ActivityListener {
    boolean isScanning();

    boolean isExitDialogShown();

    void setExitDialogShown(boolean shown);

    boolean isExitConfirmed();

    void setExitConfirmed(boolean confirmed);
}
