package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name some screens use. */
public class StatusBarStyler extends StatusBarHelper {

    public static final Companion INSTANCE = new Companion();

    public StatusBarStyler(Activity activity) {
        super(activity);
    }

    public void applyTransparentStatusBar() {
        setTransparent();
    }

    public static final class Companion {

        public StatusBarStyler from(Activity activity) {
            return new StatusBarStyler(activity);
        }
    }
}
