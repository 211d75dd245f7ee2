/*
 * Subclasses StatusBarHelper and adds applyPadding, which only calls applyStatusBarPadding. A
 * Factory builds instances from an activity.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** {@link StatusBarHelper} under the name some screens use. */
public class WindowInsetsHelper extends StatusBarHelper {

    /**
     * FACTORY, factory and companion all refer to this one Factory object.
     */
    public static final Factory FACTORY = new Factory();
    public static final Factory factory = FACTORY;
    public static final Factory companion = FACTORY;

    public WindowInsetsHelper(Activity activity) {
        super(activity);
    }

    public void applyPadding() {
        applyStatusBarPadding();
    }

    public static final class Factory {

        /**
         * Builds a new helper on every call; with does the same.
         */
        public WindowInsetsHelper create(Activity activity) {
            return new WindowInsetsHelper(activity);
        }

        public WindowInsetsHelper with(Activity activity) {
            return create(activity);
        }
    }
}
