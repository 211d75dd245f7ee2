package com.quarivik.supercleaner.ui;

// A list item that holds work or resources to let go of when its screen goes away.
public interface ItemDelegate {
    void release();
}
