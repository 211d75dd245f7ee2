package com.quarivik.supercleaner.ui;

// Told when the selection or the content of a list part changes.
public interface ChangeListener {
    void onChanged();
}
