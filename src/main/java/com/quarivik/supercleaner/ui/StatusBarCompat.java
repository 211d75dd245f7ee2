package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name the chat clean prompt uses. */
public class StatusBarCompat extends StatusBarStyler {

    public static final Creator Companion = new Creator();

    public StatusBarCompat(Activity activity) {
        super(activity);
    }

    public static final class Creator {

        public StatusBarCompat create(Activity activity) {
            return new StatusBarCompat(activity);
        }
    }
}
