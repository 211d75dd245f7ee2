package com.quarivik.supercleaner.ui;

/** Told when the selection of a list's items changes. */
public interface SelectionListener {

    void onSelectionChanged();

    default void onChanged() {
        onSelectionChanged();
    }
}
