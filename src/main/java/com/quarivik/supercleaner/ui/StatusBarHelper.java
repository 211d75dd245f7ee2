package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Lets a screen draw under a transparent status bar: the screen pads its root view by
 * {@link #statusBarHeight}, and a colour set here shows as a bar view of that height (tagged
 * {@link #TAG}) at the top of the content. Light mode turns the status bar icons dark.
 */
public class StatusBarHelper {

    public static final String TAG = "status_bar_background_view";

    /** Height of the status bar in pixels. */
    public static int statusBarHeight = readStatusBarHeight();

    /** Makes helpers; the code reaches it under several names. */
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion DEFAULT = Companion;
    public static final Companion FACTORY = Companion;
    public static final Companion Factory = Companion;
    public static final Companion factory = Companion;
    public static final Companion config = Companion;

    public final Activity activity;
    private int color = Color.TRANSPARENT;
    private boolean lightMode;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    private static int readStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static class Factory {

        public StatusBarHelper create(Activity activity) {
            return new StatusBarHelper(activity);
        }

        public StatusBarHelper attach(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper get(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper getInstance(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper from(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper of(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper with(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper forActivity(Activity activity) {
            return create(activity);
        }

        public StatusBarHelper apply(Activity activity) {
            return create(activity);
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int statusBarHeight() {
            return statusBarHeight;
        }

        public int getHeight() {
            return statusBarHeight;
        }
    }

    public static class Config extends Factory {
    }

    public static final class Companion extends Config {
    }

    // ---- the look of the status bar ----

    public void setColor(int color) {
        this.color = color;
        apply();
    }

    public void setStatusBarColor(int color) {
        setColor(color);
    }

    public void setTransparent() {
        setColor(Color.TRANSPARENT);
    }

    public void setTranslucent() {
        setTransparent();
    }

    public void makeTranslucent() {
        setTransparent();
    }

    public void setTransparentStatusBar() {
        setTransparent();
    }

    public void applyTransparent() {
        setTransparent();
    }

    public void transparent() {
        setTransparent();
    }

    public void transparentStatusBar() {
        setTransparent();
    }

    public void setStatusBarModeTransparent() {
        setTransparent();
    }

    public void setLightMode() {
        lightMode = true;
        apply();
    }

    public void setLightStatusBar() {
        setLightMode();
    }

    public void applyLightMode() {
        setLightMode();
    }

    public void init() {
        apply();
    }

    public void initialize() {
        apply();
    }

    public void initStatusBar() {
        apply();
    }

    public void setup() {
        apply();
    }

    public void setupWindow() {
        apply();
    }

    public void setupStatusBar() {
        apply();
    }

    public void applyInsets() {
        apply();
    }

    public void applyStatusBar() {
        apply();
    }

    public void applyStatusBarStyle() {
        apply();
    }

    public void applyNavigationBar() {
        apply();
    }

    /** Pads the screen's root view (the first child of the content) by the status bar height. */
    public void applyStatusBarPadding() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        root.setPadding(root.getPaddingLeft(), statusBarHeight, root.getPaddingRight(), root.getPaddingBottom());
    }

    /** Puts the current settings on the window. */
    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View bar = content.findViewWithTag(TAG);
        if (color == Color.TRANSPARENT) {
            if (bar != null) {
                content.removeView(bar);
            }
            return;
        }
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(TAG);
            content.addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP));
        }
        bar.setBackgroundColor(color);
    }
}
