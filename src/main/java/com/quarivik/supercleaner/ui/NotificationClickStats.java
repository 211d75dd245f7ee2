/*
 * Names the persistent store "notification_click_stats" and gives each reminder type its own key
 * for its tap count. The store is opened once, when the class is loaded. Nothing is read or
 * written here; callers use prefs with these keys.
 */
package com.quarivik.supercleaner.ui;

/** How often each reminder notification was tapped, kept in a persistent store. */
public final class NotificationClickStats {

    public static final String FILE_NAME = "notification_click_stats";
    public static final MmkvStore prefs = MmkvStore.factory.getStore(FILE_NAME);

    public static final String KEY_JUNK_CLEAN_CLICKS = "junk_clean_clicks";
    public static final String KEY_PHONE_BOOST_CLICKS = "phone_boost_clicks";
    public static final String KEY_CPU_COOLER_CLICKS = "cpu_cooler_clicks";
    public static final String KEY_SPACE_CLEAN_CLICKS = "space_clean_clicks";
    public static final String KEY_ANTI_VIRUS_CLICKS = "anti_virus_clicks";
    public static final String KEY_BATTERY_SAVER_CLICKS = "battery_saver_clicks";
    public static final String KEY_NOTIFICATION_CLEAN_CLICKS = "notification_clean_clicks";
    public static final String KEY_ONE_TAP_BOOST_CLICKS = "one_tap_boost_clicks";
    public static final String KEY_APP_LOCK_CLICKS = "app_lock_clicks";

    /**
     * Never instantiated; the class only holds constants.
     */
    private NotificationClickStats() {
    }
}
