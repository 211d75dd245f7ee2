/*
 * Keeps one boolean flag for each widget kind in the persistent store named by STORE_NAME. The
 * setters write the flags, the getters read them back, and isReceiverEnabled combines the two.
 */
package com.quarivik.supercleaner.ui;

/** Which home-screen widgets are placed; kept in a persistent store so every process sees it. */
public final class WidgetPreferences {

    public static final WidgetPreferences INSTANCE = new WidgetPreferences();

    public static final String STORE_NAME = "widget_preferences";
    public static final String KEY_VIEW_WIDGET_ENABLED = "view_widget_enabled";
    public static final String KEY_BANNER_WIDGET_ENABLED = "banner_widget_enabled";

    private WidgetPreferences() {
    }

    /**
     * Looked up on every call instead of held in a field, so each read and write goes through what
     * the factory returns for STORE_NAME at that moment.
     */
    private static MmkvStore store() {
        return MmkvStore.factory.getStore(STORE_NAME);
    }

    public void setViewEnabled(boolean enabled) {
        store().putBoolean(KEY_VIEW_WIDGET_ENABLED, enabled);
    }

    public void setBannerEnabled(boolean enabled) {
        store().putBoolean(KEY_BANNER_WIDGET_ENABLED, enabled);
    }

    /**
     * Writes the same key as setViewEnabled.
     */
    public void setViewWidgetPresent(boolean present) {
        setViewEnabled(present);
    }

    public void setBannerWidgetPresent(boolean present) {
        setBannerEnabled(present);
    }

    /**
     * A key that was never written reads as false, so until a widget is recorded the flag means
     * not placed.
     */
    public boolean isViewWidgetEnabled() {
        return store().getBoolean(KEY_VIEW_WIDGET_ENABLED, false);
    }

    public boolean isBannerWidgetEnabled() {
        return store().getBoolean(KEY_BANNER_WIDGET_ENABLED, false);
    }

    /** The widget update receiver is needed while any widget is placed. */
    public boolean isReceiverEnabled() {
        // False only when both flags are false or were never written.
        return isViewWidgetEnabled() || isBannerWidgetEnabled();
    }
}
