package com.quarivik.supercleaner.ui;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Whether the launcher lets this app add a home-screen shortcut: 0 allowed, -1 not allowed (the user must
 * allow it in the settings first). Stock Android asks the user itself, so it only depends on whether the
 * launcher takes pin requests at all.
 */
public final class ShortcutStatusManager {
    public static final ShortcutStatusManager INSTANCE = new ShortcutStatusManager();

    private ShortcutStatusManager() {
    }

    public int getStatus(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? 0 : -1;
    }

    /** True while a shortcut request waits for the launcher's answer; stock launchers answer at once. */
    public boolean isPending() {
        return false;
    }
}
