package com.quarivik.supercleaner.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * What this device's system does with the special permissions: some makers gate them behind
 * their own settings, read through a content provider or through app-ops. Read from the
 * device maker once.
 */
public final class PermissionStates {

    public static final PermissionStates INSTANCE = new PermissionStates(Build.MANUFACTURER);
    public static final PermissionStates states = INSTANCE;

    private final String maker;

    PermissionStates(String manufacturer) {
        this.maker = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
    }

    public boolean isLoaded() {
        return !maker.isEmpty();
    }

    /** The device maker, lower case. */
    public String getName() {
        return maker;
    }

    /** Systems that check the special permissions through app-ops of their own. */
    public boolean usesAppOpCheck() {
        return maker.equals("xiaomi");
    }

    /** Systems that keep the special permission switches in a content provider. */
    public boolean usesContentProvider() {
        return maker.equals("vivo");
    }

    /** Systems whose special permissions are only visible in their settings screens. */
    public boolean usesSettingsCheck() {
        return maker.equals("oppo");
    }

    /** Systems that hide the state altogether (none known). */
    public boolean isRestricted() {
        return false;
    }

    /** Whether the screen lock is a secure one (PIN, pattern, password). */
    public boolean isKeyguardEnabled() {
        KeyguardManager keyguard = (KeyguardManager) AppContext.context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardSecure();
    }

    /** Whether the app may draw over other apps. */
    public boolean isOverlayEnabled() {
        return Settings.canDrawOverlays(AppContext.context);
    }
}
