/*
 * Walks the user through choosing an app-lock secret, either a drawn pattern or a PIN, entered
 * once and then repeated to confirm. Listeners set in onCreate pass input-view events to the
 * static handlers onPatternFinished, onPinKeyClick and onPinEntered. These advance the step and
 * inputMode fields and call updateUi to redraw titles, visibility and input enablement. A
 * confirmed match hands the secret and mode to SharedState.setConfig, and half a second later
 * finishSetupAndOpenHome saves the choice through HistoryStore and opens the app-lock home screen.
 * Two failed confirmations send the flow back to the first entry, and the option and reset
 * controls restart it at once.
 */
package com.oh.app.modules.applock.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.MenuItemUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.SharedState;
import com.quarivik.supercleaner.ui.StringDecoder;
import androidx.appcompat.app.ActionBar;
import com.oh.app.R;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;

/**
 * All changing state lives in public instance fields that the static handlers read and write
 * through their activity argument. Each handler is reached from a view callback or a handler post
 * on this activity's thread.
 */
public final class GuidePasswordSetActivity extends BaseActivity {
    public TextView titleText;
    public TextView subtitleText;
    public TextView changeModeText;
    public TextView resetButton;
    public LockPatternView patternView;
    public PINKeyboardView pinKeyboard;
    public PINIndicatorView pinIndicator;

    /**
     * Holds the secret from the first entry. It is compared with the confirmation entry at step 3
     * and passed to SharedState.setConfig on a match.
     */
    public String firstInput = "";
    // 1: first entry, 2: first entry done, 3: confirmation entry, 4: confirmed
    public int step;
    // 101: pattern, 102: PIN
    public int inputMode;
    /**
     * Counts failed confirmations since the last reset or mode switch; onMismatch sets it back to
     * 0 when it reaches 2.
     */
    public int mismatchCount;
    /**
     * Created during construction, so it posts to the looper of the thread building the activity;
     * it is used only for the 500 ms delay before leaving the screen.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_password_set);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        titleText = findViewById(R.id.guide_password_set_title_text);
        subtitleText = findViewById(R.id.guide_password_set_subtitle_text);
        changeModeText = findViewById(R.id.guide_password_set_option_text);
        (findViewById(R.id.guide_password_set_option_area)).setOnClickListener(v -> onOptionClick(this, v));
        resetButton = findViewById(R.id.guide_password_set_reset_first_set_view);
        if (resetButton != null) {
            resetButton.setOnClickListener(v -> onResetClick(this, v));
        }
        patternView = findViewById(R.id.guide_password_set_lock_pattern_view);
        if (patternView != null) {
            patternView.setPathHide(false);
        }
        if (patternView != null) {
            patternView.setGestureFinishListener((result, pattern) -> onPatternFinished(this, result, pattern));
        }
        pinKeyboard = findViewById(R.id.guide_password_set_pin_unlock_view);
        if (pinKeyboard != null) {
            pinKeyboard.setOnKeyboardClickListener(key -> onPinKeyClick(this, key));
        }
        pinIndicator = findViewById(R.id.guide_password_set_pin_indicator_view);
        if (pinIndicator != null) {
            pinIndicator.setOnPINFinishedListener(pin -> onPinEntered(this, pin));
        }

        // Every fresh creation starts at the first pattern entry with no stored secret.
        firstInput = "";
        step = 1;
        inputMode = 101;
        updateUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled: it returns to the app-lock guide and finishes this
        // screen, and the super result is still returned for every item.
        switch (MenuItemUtils.getItemId(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                startActivity(new Intent(this, GuideAppLockActivity.class));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The guide screen is started before the default back handling runs, so going back reopens
        // the guide rather than only revealing whatever lies beneath.
        startActivity(new Intent(this, GuideAppLockActivity.class));
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Toggles between pattern (101) and PIN (102) and restarts at step 1 with both input views
     * cleared. Any other inputMode value is left unchanged by the switch, but the reset below
     * still happens.
     */
    public static final void onOptionClick(GuidePasswordSetActivity activity, View v) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        switch (activity.inputMode) {
            case 101:
                activity.inputMode = 102;
                break;
            case 102:
                activity.inputMode = 101;
                break;
        }
        // Clearing the counter here means mismatches in one mode never carry over to the other.
        activity.mismatchCount = 0;
        if (activity.pinIndicator != null) {
            activity.pinIndicator.clear();
        }
        if (activity.patternView != null) {
            activity.patternView.clearPattern();
        }
        activity.firstInput = "";
        activity.step = 1;
        activity.updateUi();
    }

    /**
     * Restarts the current mode from step 1 without changing inputMode, discarding the first entry
     * so the user can choose a new secret.
     */
    public static final void onResetClick(GuidePasswordSetActivity activity, View v) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.mismatchCount = 0;
        if (activity.pinIndicator != null) {
            activity.pinIndicator.clear();
        }
        if (activity.patternView != null) {
            activity.patternView.clearPattern();
        }
        activity.firstInput = "";
        activity.step = 1;
        activity.updateUi();
        // Unlike onOptionClick, reset also empties the shared text value that
        // finishSetupAndOpenHome later saves.
        SharedState sharedState = SharedState.unusedInstance;
        SharedState.text = "";
    }

    /**
     * Runs 500 ms after a confirmed match, through the handler post made in onPinEntered or
     * onPatternFinished.
     */
    public static final void finishSetupAndOpenHome(GuidePasswordSetActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SharedState sharedState = SharedState.unusedInstance;
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Level 101 saves the shared text as the path and 102 saves it as the account. Any other
        // level saves neither, but history is still added and the home screen still opens.
        switch (SharedState.level) {
            case 101:
                HistoryStore.setSavedLevel(101);
                HistoryStore.setSavedPath(SharedState.text);
                break;
            case 102:
                HistoryStore.setSavedLevel(102);
                HistoryStore.setSavedAccount(SharedState.text);
                break;
        }
        // The shared entries are handed to HistoryStore and then cleared, so the list is empty
        // when this method returns.
        HistoryStore.addHistory(SharedState.entries);
        SharedState.entries.clear();
        // 67108864 and 536870912 are the values of Intent.FLAG_ACTIVITY_CLEAR_TOP and
        // FLAG_ACTIVITY_SINGLE_TOP. An existing home activity in the task is reused and the
        // activities above it are closed, and finish then removes this screen too.
        Intent intent = new Intent(activity, AppLockHomeActivity.class).addFlags(67108864 | 536870912);
        Preconditions.checkNotNullValue(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Redraws the screen from inputMode and step: it shows one input method and hides the other,
     * then sets texts, input enablement and the reset button for the current step. Step 2 never
     * stays in place because it moves straight on to step 3.
     */
    public final void updateUi() {
        if (inputMode == 101) {
            if (patternView != null) {
                patternView.setVisibility(View.VISIBLE);
            }
            if (pinKeyboard != null) {
                pinKeyboard.setVisibility(View.INVISIBLE);
            }
            if (pinIndicator != null) {
                pinIndicator.setVisibility(View.INVISIBLE);
            }
            // Step 1 hides the reset button because there is no first entry to discard yet.
            switch (step) {
                case 1:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pattern_first));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_first));
                    }
                    if (patternView != null) {
                        patternView.setInputEnabled(true);
                    }
                    if (patternView != null) {
                        patternView.setDisplayMode(4);
                    }
                    if (patternView != null) {
                        patternView.invalidate();
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.INVISIBLE);
                    }
                    if (changeModeText != null) {
                        changeModeText.setText(getString(R.string.guide_password_set_change_to_pin));
                    }
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pattern_first_completed));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                    }
                    if (patternView != null) {
                        patternView.setInputEnabled(false);
                    }
                    if (patternView != null) {
                        patternView.clearPattern();
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    // Step 2 lasts only one call: after clearing and disabling the pattern it
                    // switches to step 3 and recurses. The step 3 title and subtitle then replace
                    // the step 2 texts in the same call, and input is enabled again for
                    // confirmation.
                    step = 3;
                    updateUi();
                    break;
                case 3:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pattern_second));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second));
                    }
                    if (patternView != null) {
                        patternView.setInputEnabled(true);
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pattern_second_completed));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second_completed));
                    }
                    if (patternView != null) {
                        patternView.setInputEnabled(false);
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else if (inputMode == 102) {
            if (pinKeyboard != null) {
                pinKeyboard.setVisibility(View.VISIBLE);
            }
            if (pinIndicator != null) {
                pinIndicator.setVisibility(View.VISIBLE);
            }
            if (patternView != null) {
                patternView.setVisibility(View.INVISIBLE);
            }
            switch (step) {
                case 1:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pin_first));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_first));
                    }
                    if (pinKeyboard != null) {
                        pinKeyboard.setTouchable(true);
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.INVISIBLE);
                    }
                    if (changeModeText != null) {
                        changeModeText.setText(getString(R.string.guide_password_set_change_to_pattern));
                    }
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pin_first_completed));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                    }
                    if (pinKeyboard != null) {
                        pinKeyboard.setTouchable(false);
                    }
                    // As in pattern mode, step 2 empties the indicator and moves to step 3 by
                    // recursion, which makes the keyboard touchable again.
                    if (pinIndicator != null) {
                        pinIndicator.setIndicatorState(5);
                    }
                    if (pinIndicator != null) {
                        pinIndicator.clear();
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    step = 3;
                    updateUi();
                    break;
                case 3:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pin_second));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second));
                    }
                    if (pinKeyboard != null) {
                        pinKeyboard.setTouchable(true);
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (titleText != null) {
                        titleText.setText(getString(R.string.guide_password_set_title_pin_second_completed));
                    }
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second_completed));
                    }
                    if (pinKeyboard != null) {
                        pinKeyboard.setTouchable(false);
                    }
                    if (pinIndicator != null) {
                        pinIndicator.setIndicatorState(5);
                    }
                    if (resetButton != null) {
                        resetButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // Hides the subtitle entirely when its text is empty, so the view collapses instead of
        // leaving a blank gap.
        if (subtitleText != null) {
            subtitleText.setVisibility(TextUtils.isEmpty(subtitleText == null ? null : subtitleText.getText())
                    ? View.GONE
                    : View.VISIBLE);
        }
    }

    /**
     * A key value of 0 or more is appended as a digit, and any negative value deletes the last
     * digit. Completion is reported separately, by the indicator's listener calling onPinEntered.
     */
    public static final void onPinKeyClick(GuidePasswordSetActivity activity, int key) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PINIndicatorView pinIndicatorView = activity.pinIndicator;
        if (key >= 0) {
            if (pinIndicatorView != null) {
                pinIndicatorView.addDigit(key);
            }
        } else {
            if (pinIndicatorView != null) {
                pinIndicatorView.deleteDigit();
            }
        }
    }

    /**
     * Only steps 1 and 3 react; a PIN reported at step 2 or 4 is ignored, so a late input cannot
     * restart the flow after confirmation.
     */
    public static final void onPinEntered(GuidePasswordSetActivity activity, String passcode) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        switch (activity.step) {
            case 1:
                // At step 1 any reported PIN becomes the first entry; there is no length check in
                // this method.
                Preconditions.checkNotNullValue(passcode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.firstInput = passcode;
                activity.step = 2;
                activity.updateUi();
                break;
            case 3:
                // Example: a first entry of 1234 confirmed with 1234 gives step 4 and the delayed
                // finish. A confirmation of 1243 instead shows the not-confirmed message, clears
                // the indicator and counts one mismatch, and step stays at 3 so the user can
                // retry.
                if (Preconditions.areEqual(passcode, activity.firstInput)) {
                    activity.step = 4;
                    activity.updateUi();
                    SharedState sharedState = SharedState.unusedInstance;
                    SharedState.setConfig(activity.firstInput, activity.inputMode);
                    // The 500 ms delay leaves the step 4 completed texts on screen briefly before
                    // leaving. The lambda captures the activity, and the post is never removed, so
                    // it still runs if the screen closes during that time.
                    activity.handler.postDelayed(() -> finishSetupAndOpenHome(activity), 500);
                } else {
                    if (activity.subtitleText != null) {
                        activity.subtitleText.setText(activity.getString(R.string.guide_password_set_msg_pin_not_confirmed));
                    }
                    if (activity.pinIndicator != null) {
                        activity.pinIndicator.setIndicatorState(3);
                    }
                    if (activity.pinIndicator != null) {
                        activity.pinIndicator.clear();
                    }
                    activity.onMismatch();
                }
                break;
        }
    }

    /**
     * size is the first value the pattern view reports to its finish listener and is compared
     * against 4 here; passcode is the drawn pattern as a string.
     */
    public static final void onPatternFinished(GuidePasswordSetActivity activity, int size, String passcode) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A pattern of fewer than 4 points never becomes a secret. At step 1 only the view's
        // display mode changes and the step stays 1; at step 3 it counts as a failed confirmation.
        // Example: a 3-point drawing during confirmation increments mismatchCount.
        if (size < 4) {
            switch (activity.step) {
                case 1:
                    if (activity.patternView != null) {
                        activity.patternView.setDisplayMode(6);
                    }
                    break;
                case 3:
                    if (activity.subtitleText != null) {
                        activity.subtitleText.setText(activity.getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                    }
                    if (activity.patternView != null) {
                        activity.patternView.setDisplayMode(3);
                    }
                    activity.onMismatch();
                    break;
            }
        } else {
            switch (activity.step) {
                case 1:
                    Preconditions.checkNotNullValue(passcode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activity.firstInput = passcode;
                    activity.step = 2;
                    activity.updateUi();
                    break;
                case 3:
                    // A match at step 3 stores the secret with mode 101 through
                    // SharedState.setConfig; a mismatch keeps step 3 so the user can draw again.
                    if (Preconditions.areEqual(passcode, activity.firstInput)) {
                        activity.step = 4;
                        activity.updateUi();
                        SharedState sharedState = SharedState.unusedInstance;
                        SharedState.setConfig(activity.firstInput, activity.inputMode);
                        activity.handler.postDelayed(() -> finishSetupAndOpenHome(activity), 500);
                    } else {
                        if (activity.subtitleText != null) {
                            activity.subtitleText.setText(activity.getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                        }
                        if (activity.patternView != null) {
                            activity.patternView.setDisplayMode(3);
                        }
                        activity.onMismatch();
                    }
                    break;
            }
        }
    }

    /**
     * Called after each failed confirmation; the second failure since the last reset or mode
     * switch returns to step 1 so the user picks a new secret. Example: two mismatches take the
     * count to 1, then 2, which resets it to 0 and sets step 1. firstInput keeps the old value
     * until the next step 1 entry overwrites it.
     */
    public final void onMismatch() {
        mismatchCount++;
        if (mismatchCount == 2) {
            mismatchCount = 0;
            step = 1;
            updateUi();
        }
    }
}
