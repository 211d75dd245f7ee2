/*
 * Gives screen size and dp-to-pixel conversion. Every call reads the system display metrics
 * afresh.
 */
package com.quarivik.supercleaner.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and dp-to-pixel conversion from the device's display metrics. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        // Resources.getSystem() gives the system's metrics, not those of an activity's own
        // configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        // Density scales dp to pixels: at density 2.75, 16 dp becomes 44 px. The result is not
        // rounded.
        return dp * metrics().density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }
}
