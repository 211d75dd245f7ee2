package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name some screens use. */
public class StatusBarUtils extends StatusBarHelper {

    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion DEFAULT = Companion;

    public StatusBarUtils(Activity activity) {
        super(activity);
    }

    public static final class Companion {

        public StatusBarUtils attach(Activity activity) {
            return new StatusBarUtils(activity);
        }

        public StatusBarUtils get(Activity activity) {
            return attach(activity);
        }

        public StatusBarUtils of(Activity activity) {
            return attach(activity);
        }
    }
}
