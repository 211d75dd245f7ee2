package com.quarivik.supercleaner.ui;

/**
 * How often an ad may be shown when the app is launched: not on the first launch, at most twice a day,
 * four hours apart. Its placement is the no-ad stand-in.
 */
public final class LaunchAdPolicy {
    public static final MmkvStore prefs = MmkvStore.factory.getStore("launch_ad_policy");
    public static final String countKey = "launch_count";
    public static final String timeKey = "last_show_time";
    public static final String adKey = "show_count";
    public static final AdLoader<CallbackAd> adProvider = new AdLoader<>();
}
