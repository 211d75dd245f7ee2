package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

/** Opens the system settings page where the user turns on what a guide asks for. */
public final class GuideLauncher {

    public static final GuideLauncher INSTANCE = new GuideLauncher();

    /** What the user is guided to turn on. */
    public enum GuideType {
        ACCESSIBILITY
    }

    private GuideLauncher() {
    }

    /** Opens the settings page of the guide; the callback (may be null) runs once the page is open. */
    public void show(Context context, GuideType type, Runnable callback) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("GuideLauncher", "no settings page for " + type, e);
            return;
        }
        if (callback != null) {
            callback.run();
        }
    }
}
