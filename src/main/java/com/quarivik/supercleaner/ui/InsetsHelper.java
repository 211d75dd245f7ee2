package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name the boost ignore list screens use. */
public class InsetsHelper extends StatusBarHelper {

    public static final Factory FACTORY = new Factory();

    public InsetsHelper(Activity activity) {
        super(activity);
    }

    public void applyTransparentStatusBar() {
        setTransparent();
    }

    public static final class Factory {

        public InsetsHelper create(Activity activity) {
            return new InsetsHelper(activity);
        }
    }
}
