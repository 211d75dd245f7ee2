package com.quarivik.supercleaner.cn;

// Told when a detail item's check box is flipped.
public interface CheckChangeListener {
    void onCheckChanged();
}
