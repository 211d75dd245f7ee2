package com.quarivik.supercleaner.ui;

import android.view.MenuItem;

/** Reads the id of a selected menu item (after the hidden tag string, which decodes to nothing). */
public final class MenuItemHelper {

    private MenuItemHelper() {
    }

    public static int getItemId(byte[] data, byte[] key, MenuItem item) {
        StringDecoder.decode(data, key);
        return item.getItemId();
    }

    public static int getCheckedItemId(byte[] data, byte[] key, MenuItem item) {
        return getItemId(data, key, item);
    }
}
