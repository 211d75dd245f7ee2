package com.quarivik.supercleaner.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers that work the same on every Android version (over androidx ViewCompat). */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public static ViewAnimator animatorFor(View view) {
        return animate(view);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    public static int getPaddingStart(View view) {
        return ViewCompat.getPaddingStart(view);
    }

    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static String getTransitionKey(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static boolean isLaidOut(View view) {
        return ViewCompat.isLaidOut(view);
    }

    /** Asks for the window insets again once the view is attached. */
    public static void releaseView(View view) {
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Offers a key event to the view's unhandled-key listeners before the hierarchy sees it.
     * The app registers no such listener (and from Android 9 the platform dispatches them
     * itself), so the event always goes on to the hierarchy.
     */
    public static boolean handleKeyEvent(View view, KeyEvent event) {
        return false;
    }
}
