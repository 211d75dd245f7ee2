package com.quarivik.supercleaner.ui;

/**
 * How often an ad may be shown when the user backs out of the home screen: at most twice a day, four
 * hours apart. Its placement is the no-ad stand-in.
 */
public final class BackAdPolicy {
    public static final MmkvStore prefs = MmkvStore.factory.getStore("back_ad_policy");
    public static final String timeKey = "last_show_time";
    public static final String countKey = "show_count";
    public static final AdLoader<ActivityAd> adProvider = new AdLoader<>();
}
