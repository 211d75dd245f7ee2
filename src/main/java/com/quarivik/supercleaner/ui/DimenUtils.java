package com.quarivik.supercleaner.ui;

/** dp to whole pixels, for item spacing. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(DisplayUtils.dpToPx(dp));
    }

    public static int dpToPxInt(int dp) {
        return Math.round(DisplayUtils.dpToPx(dp));
    }
}
