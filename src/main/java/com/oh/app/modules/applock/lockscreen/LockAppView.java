/*
 * Implements the lock screen view shown over a protected app. After XML inflation it looks up its
 * child views and wires the settings button, then checks entered PINs and patterns against values
 * saved in HistoryStore. A match puts the indicator or pattern view into state 2 and, 200 ms later
 * on the view's handler, passes the password field to the registered OnLockViewListener. A
 * mismatch sets state 3 and dispatches nothing. The nested SettingsPopup holds a dropdown whose
 * items toggle pattern path visibility, stored as a HistoryStore flag, or open the
 * security-question screen.
 */
package com.oh.app.modules.applock.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.LockAppOrientationListener;
import com.quarivik.supercleaner.ui.Preconditions;
import com.oh.app.R;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LockAppView extends RelativeLayout {
    public RelativeLayout lockPanelArea;
    public View unlockArea;
    public View appLockBackground;
    public boolean stateFlag;
    public View rightUpperCorner;
    public int orientation;
    public PINKeyboardView pinKeyboardView;
    public int lockType;
    public TextView titleAppName;
    public RelativeLayout adLayerView;
    public AppCompatImageView settingsButton;
    public SettingsPopup settingsPopup;
    public ViewGroup titleAppArea;
    public int pageType;
    public TextView lockPanelAppName;
    public ImageView lockPanelAppIcon;
    public PINIndicatorView pinIndicatorView;
    public View traditionUnlockArea;
    public OnLockViewListener listener;
    public LockPatternView lockPatternView;
    public final AtomicBoolean unlockInProgress = new AtomicBoolean(false);
    public String inputText = "";
    public String password = "";
    public int index = -1;

    /**
     * Passes 0 as the default style attribute. The orientation listener is attached here so it
     * sees every layout pass, including the first one after inflation.
     */
    public LockAppView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        addOnLayoutChangeListener(new LockAppOrientationListener(this));
    }

    /**
     * Runs on the handler 200 ms after a pattern match. With no listener set, nothing is notified
     * and the unlock is dropped.
     */
    public static final void dispatchUnlock(LockAppView lockAppView) {
        OnLockViewListener onLockViewListener = lockAppView.listener;
        if (onLockViewListener != null) {
            onLockViewListener.onUnlock(lockAppView.password);
        }
    }

    /**
     * PIN counterpart of dispatchUnlock. After notifying the listener it also clears the
     * indicator, so the next PIN entry starts with no digits shown.
     */
    public static final void dispatchPinUnlock(LockAppView lockAppView) {
        OnLockViewListener onLockViewListener = lockAppView.listener;
        if (onLockViewListener != null) {
            onLockViewListener.onUnlock(lockAppView.password);
        }
        PINIndicatorView pINIndicatorView = lockAppView.pinIndicatorView;
        if (pINIndicatorView != null) {
            pINIndicatorView.clear();
        }
    }

    /**
     * Rebuilds the popup items on every open so they reflect the current lock type and stored
     * settings. Does nothing while settingsPopup is null.
     */
    public static final void onSettingsClick(LockAppView lockAppView, View view) {
        SettingsPopup popup = lockAppView.settingsPopup;
        if (popup != null) {
            View patternVisibleArea = popup.popupWindow.getContentView().findViewById(R.id.popup_window_item_pattern_visible_area);
            TextView textView = (TextView) popup.popupWindow.getContentView()
                    .findViewById(R.id.popup_window_item_pattern_visible_text_view);
            // Only the pattern lock offers the pattern visibility toggle
            if (lockAppView.lockType == 101) {
                patternVisibleArea.setVisibility(View.VISIBLE);
                Context context;
                int textRes;
                // The label names the state a tap would switch to: with the flag set the path is
                // hidden, so the item offers visible patterns.
                if (HistoryStore.isFlagEnabled()) {
                    context = lockAppView.getContext();
                    textRes = R.string.app_lock_visible_patterns;
                } else {
                    context = lockAppView.getContext();
                    textRes = R.string.app_lock_invisible_patterns;
                }
                textView.setText(context.getString(textRes));
                patternVisibleArea.setOnClickListener(clicked -> SettingsPopup.onPatternVisibilityClick(textView, lockAppView, popup, clicked));
            } else {
                patternVisibleArea.setVisibility(View.GONE);
            }
            View forgetPasswordArea = popup.popupWindow.getContentView().findViewById(R.id.popup_window_item_forget_password_area);
            // The forget-password item appears only when HistoryStore reports it configured.
            // Otherwise no recovery route is offered.
            if (HistoryStore.isConfigured()) {
                forgetPasswordArea.setVisibility(View.VISIBLE);
                forgetPasswordArea.setOnClickListener(clicked -> SettingsPopup.onForgetPasswordClick(lockAppView, popup, clicked));
            } else {
                forgetPasswordArea.setVisibility(View.GONE);
            }
            // Offsets the popup to the right of the anchor's left edge by the popup layout width.
            popup.popupWindow.showAsDropDown(popup.anchorView,
                    lockAppView.getResources().getDimensionPixelSize(R.dimen.popup_window_layout_width), 0);
        }
    }

    private final void setUnlockFlurry(boolean unlocked) {}

    /**
     * Compares the full PIN with the saved token. On a match the indicator enters state 2 and the
     * unlock waits 200 ms so that state is visible. On a mismatch it enters state 3 and the input
     * is not cleared here.
     */
    public static final void onPinEntered(LockAppView lockAppView, String pin) {
        boolean matched;
        if (Preconditions.areEqual(pin, HistoryStore.getSavedToken())) {
            PINIndicatorView indicator = lockAppView.pinIndicatorView;
            if (indicator != null) {
                indicator.setIndicatorState(2);
            }
            // Posting instead of calling directly lets the indicator redraw in state 2 before the
            // listener reacts.
            lockAppView.getHandler().postDelayed(() -> dispatchPinUnlock(lockAppView), 200L);
            matched = true;
        } else {
            PINIndicatorView indicator = lockAppView.pinIndicatorView;
            if (indicator != null) {
                indicator.setIndicatorState(3);
            }
            matched = false;
        }
        lockAppView.setUnlockFlurry(matched);
    }

    /**
     * A non-negative digit appends one entry to the indicator, and any negative value, such as -1,
     * removes one instead.
     */
    public static final void onPinInputChanged(LockAppView lockAppView, int digit) {
        PINIndicatorView pINIndicatorView = lockAppView.pinIndicatorView;
        if (digit >= 0) {
            if (pINIndicatorView != null) {
                pINIndicatorView.addDigit(digit);
            }
        } else if (pINIndicatorView != null) {
            pINIndicatorView.deleteDigit();
        }
    }

    /**
     * Same flow as onPinEntered but for patterns, checked against the saved keyword and shown
     * through the pattern view's display mode.
     */
    public static final void onPatternEntered(LockAppView lockAppView, int i, String pattern) {
        boolean matched;
        if (Preconditions.areEqual(pattern, HistoryStore.getSavedKeyword())) {
            LockPatternView patternView = lockAppView.lockPatternView;
            if (patternView != null) {
                patternView.setDisplayMode(2);
            }
            lockAppView.getHandler().postDelayed(() -> dispatchUnlock(lockAppView), 200L);
            matched = true;
        } else {
            LockPatternView patternView = lockAppView.lockPatternView;
            if (patternView != null) {
                patternView.setDisplayMode(3);
            }
            matched = false;
        }
        lockAppView.setUnlockFlurry(matched);
    }

    /**
     * Child lookups happen here because the children exist only once inflation finishes. Until
     * then every view field is null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.appLockBackground = findViewById(R.id.app_lock_background);
        this.unlockArea = findViewById(R.id.unlock_area);
        this.traditionUnlockArea = findViewById(R.id.tradition_unlock_area);
        this.titleAppArea = (ViewGroup) findViewById(R.id.title_app_area);
        this.titleAppName = (TextView) findViewById(R.id.title_app_name);
        this.rightUpperCorner = findViewById(R.id.right_upper_corner);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.right_upper_settings);
        this.settingsButton = appCompatImageView;
        // The layout may lack the settings button, so the click handler is wired only when the
        // button was found.
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(view -> onSettingsClick(this, view));
        }
        this.lockPanelArea = (RelativeLayout) findViewById(R.id.lock_panel_area);
        this.lockPanelAppIcon = (ImageView) findViewById(R.id.lock_panel_app_icon);
        this.lockPanelAppName = (TextView) findViewById(R.id.lock_panel_app_name);
        this.adLayerView = (RelativeLayout) findViewById(R.id.lock_panel_ad_layer_view);
    }

    public final void setOnUnlockSuccessListener(OnLockViewListener onLockViewListener) {
        this.listener = onLockViewListener;
    }

    /**
     * Receives the password field when a PIN or pattern match is dispatched.
     */
    public interface OnLockViewListener {
        void onUnlock(String password);
    }

    public final class SettingsPopup {
        public final View anchorView;
        public PopupWindow popupWindow;

        /**
         * Flips the stored flag, and the new value becomes the path-hide setting. For example,
         * flag true gives hidePath false, the label "invisible patterns" and a stored false. The
         * popup is dismissed after each tap.
         */
        public static final void onPatternVisibilityClick(TextView textView, LockAppView lockAppView, SettingsPopup settingsPopup, View view) {
            LockPatternView patternView;
            boolean hidePath;
            if (HistoryStore.isFlagEnabled()) {
                textView.setText(lockAppView.getContext().getString(R.string.app_lock_invisible_patterns));
                patternView = lockAppView.lockPatternView;
                hidePath = false;
                if (patternView != null) {
                    patternView.setPathHide(hidePath);
                }
            } else {
                textView.setText(lockAppView.getContext().getString(R.string.app_lock_visible_patterns));
                patternView = lockAppView.lockPatternView;
                hidePath = true;
                if (patternView != null) {
                    patternView.setPathHide(hidePath);
                }
            }
            HistoryStore.setFlagEnabled(hidePath);
            settingsPopup.popupWindow.dismiss();
        }

        /**
         * -2 is WRAP_CONTENT for both dimensions and true makes the window focusable. With outside
         * touches enabled as well, a tap outside the window dismisses it.
         */
        public SettingsPopup(Context context, View view) {
            this.anchorView = view;
            PopupWindow window = new PopupWindow(View.inflate(context, R.layout.layout_popup_window, null), -2, -2,
                    true);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            this.popupWindow = window;
        }

        /**
         * NEW_TASK is needed because the view's context need not be an Activity. CLEAR_TOP with
         * SINGLE_TOP reuses an existing verification screen instead of stacking a second one.
         */
        public static final void onForgetPasswordClick(LockAppView lockAppView, SettingsPopup settingsPopup, View view) {
            lockAppView.getContext()
                    .startActivity(new Intent(lockAppView.getContext(), SecurityQuestionVerifyActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            settingsPopup.popupWindow.dismiss();
        }
    }
}
