package com.quarivik.supercleaner.ui;

import android.view.MenuItem;

/** Reads a menu item's id (the two arrays are a hidden log tag; nothing is decoded). */
public final class MenuItems {
    private MenuItems() {
    }

    public static int getItemId(byte[] data, byte[] key, MenuItem item) {
        return item.getItemId();
    }
}
