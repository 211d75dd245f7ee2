package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name some screens use. */
public class StatusBarInsets extends StatusBarHelper {

    public static final Companion Companion = new Companion();

    public StatusBarInsets(Activity activity) {
        super(activity);
    }

    public static final class Companion {

        public StatusBarInsets create(Activity activity) {
            return new StatusBarInsets(activity);
        }

        public StatusBarInsets get(Activity activity) {
            return create(activity);
        }
    }
}
