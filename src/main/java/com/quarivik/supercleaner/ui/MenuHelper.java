package com.quarivik.supercleaner.ui;

import android.view.MenuItem;

/** The id of a chosen menu item ({@link HashUtils#getItemId} under the name the feedback screen uses). */
public final class MenuHelper {

    public static int getItemId(byte[] data, byte[] key, MenuItem item) {
        return HashUtils.getItemId(data, key, item);
    }
}
