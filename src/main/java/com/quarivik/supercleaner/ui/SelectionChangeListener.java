package com.quarivik.supercleaner.ui;

// Told when the user changes which junk is selected.
public interface SelectionChangeListener {
    void onSelectionChanged();
}
