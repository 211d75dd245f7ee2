package com.quarivik.supercleaner.ui;

import android.view.MenuItem;

/** The id of a chosen menu item ({@link HashUtils#getItemId} under the name the done page uses). */
public final class MenuItemChecks {

    public static int itemId(byte[] data, byte[] key, MenuItem item) {
        return HashUtils.getItemId(data, key, item);
    }
}
