package com.quarivik.supercleaner.ui;

/** Where the done page remembers that it has promoted its feature once. */
public final class PromoteConstants {
    public static final String prefsName = "done_page_promote";
    public static final String promotedKey = "promoted";

    private PromoteConstants() {
    }
}
