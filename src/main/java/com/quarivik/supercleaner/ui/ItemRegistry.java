/*
 * Static registry holding item entries, a list of names and one replaceable listener.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

public final class ItemRegistry {

    public static ActionCallback<? super _ItemEntry, Unit> listener = null;
    public static final ArrayList<_ItemEntry> items = new ArrayList<_ItemEntry>();
    public static final ArrayList<String> names = new ArrayList<String>();

    public static final ItemRegistry instance = null;

    public static final int getCount() {
        return items.size();
    }

    public static final void setListener(ActionCallback<? super _ItemEntry, Unit> listener) {
        Preconditions.checkNotNullParameter(listener, StringDecoder.decode(new byte[] {}, new byte[] {}));
        ItemRegistry.listener = listener;
    }

    public static final ArrayList<_ItemEntry> getItems() {
        // Returns a new list of the current entries, so callers can iterate or change it without
        // altering items; the entry objects themselves are shared.
        return new ArrayList<_ItemEntry>(items);
    }
}
