package com.quarivik.supercleaner.ui;

import android.app.Activity;

/** Opens the phone boost (its scan, or its result when the phone was just boosted). */
public final class PhoneBoostLauncher {

    public static final PhoneBoostLauncher INSTANCE = new PhoneBoostLauncher();

    private PhoneBoostLauncher() {
    }

    public void start(Activity activity) {
        FeatureNavigator.INSTANCE.openPhoneBoost(activity);
    }
}
