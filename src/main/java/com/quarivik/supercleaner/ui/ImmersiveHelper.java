/*
 * Gives StatusBarHelper the names its callers use: install and applyPadding both just call apply,
 * and each Companion call creates a new helper.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** The callers' other name for StatusBarHelper: a see-through status bar over the screen. */
public class ImmersiveHelper extends StatusBarHelper {
    public static final Companion Companion = new Companion();
    /**
     * Both fields point to the same Companion object.
     */
    public static final Companion companion = Companion;

    public ImmersiveHelper(Activity activity) {
        super(activity);
    }

    public void install() {
        apply();
    }

    public void applyPadding() {
        apply();
    }

    public static final class Companion {
        public ImmersiveHelper get(Activity activity) {
            return new ImmersiveHelper(activity);
        }

        public ImmersiveHelper getInstance(Activity activity) {
            return get(activity);
        }
    }
}
