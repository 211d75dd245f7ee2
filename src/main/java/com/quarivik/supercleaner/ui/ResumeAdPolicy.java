package com.quarivik.supercleaner.ui;

/**
 * How often an ad may be shown when the home screen comes back to the front: at most twice a day, four
 * hours apart. Its placement is the no-ad stand-in.
 */
public final class ResumeAdPolicy {
    public static final MmkvStore prefs = MmkvStore.factory.getStore("resume_ad_policy");
    public static final String timeKey = "last_show_time";
    public static final String countKey = "show_count";
    public static final AdLoader<AdEntry> adProvider = new AdLoader<>();
}
