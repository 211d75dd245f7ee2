package com.quarivik.supercleaner.ui;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Settings for the addresses of the web pages (privacy policy, terms of service, feedback form) and
 * of the feedback server. By default the pages are the ones shipped in the app's assets and no
 * feedback address is set, so nothing leaves the phone until a setting points somewhere.
 */
public final class PageAddresses {
    public static final String STORE_NAME = "page_addresses";
    public static final String PRIVACY = "privacy_page";
    public static final String TERMS = "terms_page";
    public static final String FEEDBACK = "feedback_page";
    public static final String FEEDBACK_ADDRESS = "feedback_address";

    public static final String ASSET_PAGES = "file:///android_asset/pages/";

    /** The page set under key; else the address the code names, if any; else the shipped page. */
    public static String get(String key, String codeAddress) {
        String address = Preferences.factory.open(STORE_NAME).getString(key, "");
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        if (!TextUtils.isEmpty(codeAddress)) {
            return codeAddress;
        }
        switch (key) {
            case PRIVACY:
                return ASSET_PAGES + "privacy.html";
            case TERMS:
                return ASSET_PAGES + "terms.html";
            default:
                String to = Preferences.factory.open(STORE_NAME).getString(FEEDBACK_ADDRESS, "");
                return ASSET_PAGES + "feedback.html?to=" + Uri.encode(to == null ? "" : to);
        }
    }
}
