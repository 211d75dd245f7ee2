package com.quarivik.supercleaner.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The phone boost ignore list: packages the user added in the boost settings. They are kept in the
 * app's preferences and left out of every boost.
 */
public final class IgnoreListManager {
    public static final String STORE_NAME = "boost_ignore_list";
    public static final String KEY_PACKAGES = "packages";

    public static final IgnoreListManager INSTANCE = new IgnoreListManager();
    public static final ArrayList<String> ignoreList = new ArrayList<>();

    static {
        String saved = Preferences.factory.open(STORE_NAME).getString(KEY_PACKAGES, "");
        for (String packageName : TextUtils.split(saved == null ? "" : saved, "\n")) {
            if (!packageName.isEmpty() && !ignoreList.contains(packageName)) {
                ignoreList.add(packageName);
            }
        }
    }

    public final void save(Collection<String> packages) {
        Preferences.factory.open(STORE_NAME).putString(KEY_PACKAGES, TextUtils.join("\n", packages));
    }
}
